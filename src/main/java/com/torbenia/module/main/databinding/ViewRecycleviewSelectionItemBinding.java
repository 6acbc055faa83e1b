/*
 * Wraps the selection item layout, whose root is a ConstraintLayout, and exposes a text view and
 * an image view as fields. Both inflate methods inflate the layout and pass the root to bind. bind
 * can also be called on a view inflated elsewhere, and it resolves each child once so callers need
 * no further lookups.
 */
package com.torbenia.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.main.R;

public final class ViewRecycleviewSelectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself: bind casts the root into this field instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout contentRl;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final ImageView detailImg;

  private ViewRecycleviewSelectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentRl, @NonNull TextView desTv,
      @NonNull ImageView detailImg) {
    this.rootView = rootView;
    this.contentRl = contentRl;
    this.desTv = desTv;
    this.detailImg = detailImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecycleviewSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecycleviewSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only supplies layout params, and attaching is done below; bind
    // then works on the same root in either case.
    View root = inflater.inflate(R.layout.view_recycleview_selection_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecycleviewSelectionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any child is checked, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout contentRl = (ConstraintLayout) rootView;

      id = R.id.desTv;
      // findChildViewById searches only below the root, so an id on the root itself would not
      // match.
      TextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.detailImg;
      ImageView detailImg = ViewBindings.findChildViewById(rootView, id);
      if (detailImg == null) {
        break missingId;
      }

      return new ViewRecycleviewSelectionItemBinding((ConstraintLayout) rootView, contentRl, desTv,
          detailImg);
    }
    // id still holds the lookup that failed: for example, if desTv is absent, the message names
    // desTv and detailImg is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
