/*
 * Gives direct access to the nine child views of the item_order_after_sales_express layout: two
 * ImageViews, five text views, and two plain Views named line and view. Both inflate overloads end
 * in bind, which walks the ids in a fixed order, collects each view, and returns a binding only
 * when none is missing. A missing view stops the walk at once and raises a NullPointerException
 * carrying that id's resource name. The root is held as a ConstraintLayout and returned from
 * getRoot.
 */
package com.torbenia.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.order.R;

/**
 * All references are final and set only by the private constructor, so a binding never exposes a
 * null view.
 */
public final class ItemOrderAfterSalesExpressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivExpress;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvExpress;

  /**
   * Typed as AppCompatTextView, unlike the plain TextView fields. The lookup in bind assigns to
   * that type, so a view of another type under tv_no fails with ClassCastException there.
   */
  @NonNull
  public final AppCompatTextView tvNo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View view;

  private ItemOrderAfterSalesExpressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivExpress, @NonNull View line,
      @NonNull TextView tvDesc, @NonNull TextView tvExpress, @NonNull AppCompatTextView tvNo,
      @NonNull TextView tvStatus, @NonNull TextView tvTime, @NonNull View view) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivExpress = ivExpress;
    this.line = line;
    this.tvDesc = tvDesc;
    this.tvExpress = tvExpress;
    this.tvNo = tvNo;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.view = view;
  }

  /**
   * Returns the root this binding was built from.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate: with no parent there are no container layout params and no attachment.
   */
  @NonNull
  public static ItemOrderAfterSalesExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderAfterSalesExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the value inflate returns equal to the inflated root, which bind needs.
    // parent is still used for layout params when it is given.
    View root = inflater.inflate(R.layout.item_order_after_sales_express, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The caller's view must be this layout's ConstraintLayout root, or the final cast fails.
   */
  @NonNull
  public static ItemOrderAfterSalesExpressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On the first null lookup, break exits to the throw with id holding that lookup. If the first
    // five views exist but tv_no does not, the exception names tv_no, and tv_status, tv_time and
    // view are never searched.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_express;
      ImageView ivExpress = ViewBindings.findChildViewById(rootView, id);
      if (ivExpress == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_express;
      TextView tvExpress = ViewBindings.findChildViewById(rootView, id);
      if (tvExpress == null) {
        break missingId;
      }

      id = R.id.tv_no;
      AppCompatTextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all nine views were found.
      return new ItemOrderAfterSalesExpressBinding((ConstraintLayout) rootView, ivArrow, ivExpress,
          line, tvDesc, tvExpress, tvNo, tvStatus, tvTime, view);
    }
    // Resolves the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
