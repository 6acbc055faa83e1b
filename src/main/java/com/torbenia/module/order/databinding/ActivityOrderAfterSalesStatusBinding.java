/*
 * Binds the after-sales status layout: a ConstraintLayout root holding a header block, two
 * RecyclerViews, four TextViews, an ImageView and a Barrier. bind looks the ten children up one at
 * a time in a fixed order and stops at the first that is absent, leaving that child's id in id so
 * the thrown message names it. The constructor runs only after every lookup succeeds, so each
 * public field refers to a view found in the layout.
 */
package com.torbenia.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.order.R;

public final class ActivityOrderAfterSalesStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper; it is looked up like the other views, so a layout without it fails
   * to bind.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvStatus;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private; only bind calls it, after all ten lookups returned views.
   */
  private ActivityOrderAfterSalesStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout clHeader, @NonNull FrameLayout flHeader,
      @NonNull ImageView ivDown, @NonNull RecyclerView rvContent, @NonNull RecyclerView rvStatus,
      @NonNull TextView tvDesc, @NonNull TextView tvLeft, @NonNull TextView tvRight,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clHeader = clHeader;
    this.flHeader = flHeader;
    this.ivDown = ivDown;
    this.rvContent = rvContent;
    this.rvStatus = rvStatus;
    this.tvDesc = tvDesc;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderAfterSalesStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the returned root, for example
    // as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderAfterSalesStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView below, not by inflate, so parent only lends layout
    // params here.
    View root = inflater.inflate(R.layout.activity_order_after_sales_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderAfterSalesStatusBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it below.
    int id;
    missingId: {
      // Each lookup stores its id first, so on a break the remaining id is the one that failed;
      // e.g. if tv_desc is missing, the first six lookups pass and id is R.id.tv_desc when control
      // leaves the block.
      id = R.id.barrier;
      // The search covers descendants of rootView, not rootView itself.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.fl_header;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_status;
      RecyclerView rvStatus = ViewBindings.findChildViewById(rootView, id);
      if (rvStatus == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ActivityOrderAfterSalesStatusBinding((ConstraintLayout) rootView, barrier, clHeader,
          flHeader, ivDown, rvContent, rvStatus, tvDesc, tvLeft, tvRight, tvStatus);
    }
    // Reached only through a break, when id holds the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
