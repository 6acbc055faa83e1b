/*
 * Binds the views of the item_my_orders_child layout to typed fields so callers can reach them
 * without repeated lookups. Callers use one of the inflate overloads, which inflate the layout and
 * pass its root to bind, or call bind directly on a view already inflated from that layout. bind
 * looks up nine child views by id in a fixed order and builds the object only when all of them are
 * found. Otherwise it throws, naming the first missing id. getRoot returns the ConstraintLayout
 * the fields were found under.
 */
package com.torbenia.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.common.widget.PriceTextView;
import com.torbenia.module.order.R;

/**
 * Instances are immutable: every field is final and set once by the private constructor, which
 * only bind calls, so each view reference is non-null for the life of the object.
 */
public final class ItemMyOrdersChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivItemUrl;

  @NonNull
  public final AppCompatTextView tvItemCount;

  @NonNull
  public final AppCompatTextView tvItemDesc;

  @NonNull
  public final AppCompatTextView tvItemName;

  /**
   * Typed as PriceTextView, as is tvItemPrice. The lookup in bind assigns to that type, so a view
   * of another type under tv_item_orign_price fails with ClassCastException there.
   */
  @NonNull
  public final PriceTextView tvItemOrignPrice;

  @NonNull
  public final PriceTextView tvItemPrice;

  @NonNull
  public final AppCompatTextView tvItemRefundStatus;

  @NonNull
  public final AppCompatTextView tvItemSku;

  @NonNull
  public final View viewLine1;

  private ItemMyOrdersChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivItemUrl, @NonNull AppCompatTextView tvItemCount,
      @NonNull AppCompatTextView tvItemDesc, @NonNull AppCompatTextView tvItemName,
      @NonNull PriceTextView tvItemOrignPrice, @NonNull PriceTextView tvItemPrice,
      @NonNull AppCompatTextView tvItemRefundStatus, @NonNull AppCompatTextView tvItemSku,
      @NonNull View viewLine1) {
    this.rootView = rootView;
    this.ivItemUrl = ivItemUrl;
    this.tvItemCount = tvItemCount;
    this.tvItemDesc = tvItemDesc;
    this.tvItemName = tvItemName;
    this.tvItemOrignPrice = tvItemOrignPrice;
    this.tvItemPrice = tvItemPrice;
    this.tvItemRefundStatus = tvItemRefundStatus;
    this.tvItemSku = tvItemSku;
    this.viewLine1 = viewLine1;
  }

  /**
   * Covariant override of ViewBinding.getRoot: returns the same view that bind received, typed as
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root carries no layout params from a container and is not
   * attached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static ItemMyOrdersChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrdersChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because with attachToRoot true it would return parent
    // rather than the inflated root, and bind would search the wrong view. Passing parent still
    // lets it create layout params for the root.
    View root = inflater.inflate(R.layout.item_my_orders_child, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a ConstraintLayout, or the cast in the final
   * return throws ClassCastException.
   */
  @NonNull
  public static ItemMyOrdersChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // break missingId skips the constructor call and lands on the throw below, with id still
    // holding the lookup that failed. For example, if iv_item_url and tv_item_count are found but
    // tv_item_desc is not, id equals R.id.tv_item_desc, the exception names that entry, and no
    // later ids are searched.
    missingId: {
      id = R.id.iv_item_url;
      AppCompatImageView ivItemUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivItemUrl == null) {
        break missingId;
      }

      id = R.id.tv_item_count;
      AppCompatTextView tvItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount == null) {
        break missingId;
      }

      id = R.id.tv_item_desc;
      AppCompatTextView tvItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDesc == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      AppCompatTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_orign_price;
      PriceTextView tvItemOrignPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOrignPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      PriceTextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_refund_status;
      AppCompatTextView tvItemRefundStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRefundStatus == null) {
        break missingId;
      }

      id = R.id.tv_item_sku;
      AppCompatTextView tvItemSku = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSku == null) {
        break missingId;
      }

      id = R.id.view_line_1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new ItemMyOrdersChildBinding((ConstraintLayout) rootView, ivItemUrl, tvItemCount,
          tvItemDesc, tvItemName, tvItemOrignPrice, tvItemPrice, tvItemRefundStatus, tvItemSku,
          viewLine1);
    }
    // getResourceName gives the full package:type/entry name of the id. The local missingId is
    // separate from the block label of the same name, since labels and variables live in different
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
