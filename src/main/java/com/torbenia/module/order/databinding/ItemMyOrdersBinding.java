/*
 * Exposes the views of an order list item: status and oversea text, count-down, pay price and
 * discount price texts, left and right buttons, a marquee, a nested RecyclerView, a logistics-info
 * area and an operations area inside a ConstraintLayout root. inflate creates the tree and passes
 * it to bind. bind resolves sixteen fields, fifteen by ID lookup and one by casting the root, and
 * throws a NullPointerException naming the first missing ID. A returned binding has no null field.
 */
package com.torbenia.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.common.widget.PriceTextView;
import com.torbenia.module.order.R;
import com.torbenia.module.order.view.MarqueeView;

public final class ItemMyOrdersBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLogisticsInfo;

  @NonNull
  public final ConstraintLayout clOp;

  /**
   * Not looked up: bind fills it with the root cast to ConstraintLayout, so it and rootView refer
   * to one view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final TextView overseaTv;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout topRl;

  @NonNull
  public final AppCompatTextView tvCountDown;

  @NonNull
  public final AppCompatTextView tvDiscountPrice;

  @NonNull
  public final AppCompatTextView tvLeftBtn;

  /**
   * bind assigns whatever view carries tv_marquee_view to this field, so a view of another class
   * under that ID throws ClassCastException.
   */
  @NonNull
  public final MarqueeView tvMarqueeView;

  @NonNull
  public final PriceTextView tvPayPrice;

  @NonNull
  public final AppCompatTextView tvPayPriceHint;

  @NonNull
  public final AppCompatTextView tvRightBtn;

  @NonNull
  public final TextView tvStatus;

  /**
   * Typed as plain View, so any view class under view_line_1 satisfies the lookup.
   */
  @NonNull
  public final View viewLine1;

  private ItemMyOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLogisticsInfo, @NonNull ConstraintLayout clOp,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView ivArrow,
      @NonNull TextView overseaTv, @NonNull RecyclerView recycleView,
      @NonNull RelativeLayout topRl, @NonNull AppCompatTextView tvCountDown,
      @NonNull AppCompatTextView tvDiscountPrice, @NonNull AppCompatTextView tvLeftBtn,
      @NonNull MarqueeView tvMarqueeView, @NonNull PriceTextView tvPayPrice,
      @NonNull AppCompatTextView tvPayPriceHint, @NonNull AppCompatTextView tvRightBtn,
      @NonNull TextView tvStatus, @NonNull View viewLine1) {
    this.rootView = rootView;
    this.clLogisticsInfo = clLogisticsInfo;
    this.clOp = clOp;
    this.clRoot = clRoot;
    this.ivArrow = ivArrow;
    this.overseaTv = overseaTv;
    this.recycleView = recycleView;
    this.topRl = topRl;
    this.tvCountDown = tvCountDown;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvLeftBtn = tvLeftBtn;
    this.tvMarqueeView = tvMarqueeView;
    this.tvPayPrice = tvPayPrice;
    this.tvPayPriceHint = tvPayPriceHint;
    this.tvRightBtn = tvRightBtn;
    this.tvStatus = tvStatus;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while the parent still supplies layout params;
    // addView attaches only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyOrdersBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is updated before every lookup so a break leaves it on the missing view; e.g. if cl_op is
    // absent, cl_logistics_info is found, cl_op returns null, and the message names cl_op.
    missingId: {
      id = R.id.cl_logistics_info;
      ConstraintLayout clLogisticsInfo = ViewBindings.findChildViewById(rootView, id);
      if (clLogisticsInfo == null) {
        break missingId;
      }

      id = R.id.cl_op;
      ConstraintLayout clOp = ViewBindings.findChildViewById(rootView, id);
      if (clOp == null) {
        break missingId;
      }

      // Taking clRoot from the root needs no ID, so id is not reassigned here; a root that is not
      // a ConstraintLayout throws ClassCastException at this cast, before iv_arrow is looked up.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.overseaTv;
      TextView overseaTv = ViewBindings.findChildViewById(rootView, id);
      if (overseaTv == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.topRl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      // The count-down item layout uses the same ID tv_count_down; the search here covers only
      // this tree's descendants.
      AppCompatTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      AppCompatTextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_left_btn;
      AppCompatTextView tvLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBtn == null) {
        break missingId;
      }

      id = R.id.tv_marquee_view;
      MarqueeView tvMarqueeView = ViewBindings.findChildViewById(rootView, id);
      if (tvMarqueeView == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      PriceTextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_pay_price_hint;
      AppCompatTextView tvPayPriceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPriceHint == null) {
        break missingId;
      }

      id = R.id.tv_right_btn;
      AppCompatTextView tvRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBtn == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.view_line_1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the root is cast again and passed as
      // rootView alongside clRoot, so both fields hold the same view.
      return new ItemMyOrdersBinding((ConstraintLayout) rootView, clLogisticsInfo, clOp, clRoot,
          ivArrow, overseaTv, recycleView, topRl, tvCountDown, tvDiscountPrice, tvLeftBtn,
          tvMarqueeView, tvPayPrice, tvPayPriceHint, tvRightBtn, tvStatus, viewLine1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
