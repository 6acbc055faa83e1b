/*
 * Binds the item_order_message layout, whose root is a LinearLayout, to fields for two
 * RecyclerViews, an AppCompatTextView and a PriceTextView. The inflate overloads inflate the
 * layout and pass the root to bind, which resolves the four ids in order. A complete set yields
 * the binding. The first unresolved id stops the search and is reported in a NullPointerException.
 */
package com.torbenia.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.common.widget.PriceTextView;
import com.torbenia.module.order.R;

/**
 * The root is typed LinearLayout, and both getRoot and the cast in bind use that type.
 */
public final class ItemOrderMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both RecyclerViews are only found and stored; neither gets a layout manager or an adapter
   * here.
   */
  @NonNull
  public final RecyclerView downRecycleView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final AppCompatTextView tvApplyAfterSales;

  @NonNull
  public final PriceTextView tvPayPrice;

  private ItemOrderMessageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView downRecycleView, @NonNull RecyclerView recycleView,
      @NonNull AppCompatTextView tvApplyAfterSales, @NonNull PriceTextView tvPayPrice) {
    this.rootView = rootView;
    this.downRecycleView = downRecycleView;
    this.recycleView = recycleView;
    this.tvApplyAfterSales = tvApplyAfterSales;
    this.tvPayPrice = tvPayPrice;
  }

  /**
   * Returns the LinearLayout root passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root for bind; if attaching is asked
    // for, addView below does it.
    View root = inflater.inflate(R.layout.item_order_message, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw with id on the failed view. For example, if recycle_view
    // is missing, id is R.id.recycle_view even though down_recycle_view was found.
    missingId: {
      id = R.id.down_recycle_view;
      RecyclerView downRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (downRecycleView == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_apply_after_sales;
      AppCompatTextView tvApplyAfterSales = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyAfterSales == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      PriceTextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemOrderMessageBinding((LinearLayout) rootView, downRecycleView, recycleView,
          tvApplyAfterSales, tvPayPrice);
    }
    // Converts the id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
