/*
 * Wraps the title-bar item layout: it inflates the layout or takes an existing view tree, finds
 * each required child by id, and keeps them in final public fields for callers to use directly.
 * Both inflate methods end in bind, and bind is the only caller of the private constructor, so
 * every instance has all of its fields set. If a child is missing, bind names the first absent id
 * in its lookup order and returns no binding.
 */
package com.torbenia.module.common.databinding;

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

import com.torbenia.module.common.R;

public final class ItemCommonTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View baseFinishView;

  /**
   * Set by bind to the root view itself, so clTitle and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  private ItemCommonTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View baseFinishView, @NonNull ConstraintLayout clTitle, @NonNull ImageView ivBack,
      @NonNull ImageView ivRight, @NonNull ImageView ivSearch, @NonNull TextView tvRight,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.baseFinishView = baseFinishView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.ivSearch = ivSearch;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false, so the parent only supplies layout params, then adds the
   * view by hand when asked. The parent must be non-null when attachToParent is true, or addView
   * throws NullPointerException.
   */
  @NonNull
  public static ItemCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_common_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order, from base_finish_view to tv_title2. If iv_back and tv_right are
   * both absent, the error names only iv_back.
   */
  @NonNull
  public static ItemCommonTitleBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.base_finish_view;
      View baseFinishView = ViewBindings.findChildViewById(rootView, id);
      if (baseFinishView == null) {
        break missingId;
      }

      // The title container is not looked up: the root is cast and reused. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout clTitle = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      return new ItemCommonTitleBarBinding((ConstraintLayout) rootView, baseFinishView, clTitle,
          ivBack, ivRight, ivSearch, tvRight, tvTitle, tvTitle2);
    }
    // Reached only through a break, when id still holds the lookup that returned null; the
    // resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
