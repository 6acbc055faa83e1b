/*
 * Wraps the hot-rank item layout, a RelativeLayout root with a text view, a progress bar, a
 * RecyclerView and a title RelativeLayout. inflate inflates the layout resource without attaching
 * it, adds it to parent only on request, and passes the root to bind. bind resolves each child by
 * id and throws on the first one that is absent. The root is held twice, as the private root
 * returned by getRoot and as the public rootView field.
 */
package com.torbenia.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.main.R;

public final class ViewRecycleviewHotRankItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout titleRl;

  private ViewRecycleviewHotRankItemLayoutBinding(@NonNull RelativeLayout root,
      @NonNull TextView leftTv, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recycleView, @NonNull RelativeLayout rootView,
      @NonNull RelativeLayout titleRl) {
    this.root = root;
    this.leftTv = leftTv;
    this.progressBar = progressBar;
    this.recycleView = recycleView;
    this.rootView = rootView;
    this.titleRl = titleRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewRecycleviewHotRankItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecycleviewHotRankItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.view_recycleview_hot_rank_item_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecycleviewHotRankItemLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // Each id is set before its search, so a break leaves id naming the view that failed. For
    // example, with leftTv found and progressBar missing, the exception reports progressBar and
    // titleRl is never searched.
    missingId: {
      id = R.id.leftTv;
      TextView leftTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // rootView is the root itself cast to RelativeLayout, not a child lookup; a root of any
      // other type throws ClassCastException here.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.titleRl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      return new ViewRecycleviewHotRankItemLayoutBinding((RelativeLayout) rootView, leftTv,
          progressBar, recycleView, rootView_, titleRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
