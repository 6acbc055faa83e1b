/*
 * Holds typed references to the eight child views of the item_cart_redemption layout, plus its
 * ConstraintLayout root; among the children are a QuantityView and two PriceTextViews from the
 * common module. inflate builds the view tree and hands the root to bind. bind resolves every
 * child by id in field order and either returns a binding with all fields set or throws, naming
 * the first absent id. Code that already holds an inflated view of this layout can call bind on it
 * directly.
 */
package com.torbenia.module.cart.databinding;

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

import com.torbenia.module.cart.R;
import com.torbenia.module.common.ui.widget.QuantityView;
import com.torbenia.module.common.widget.PriceTextView;

public final class ItemCartRedemptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final QuantityView qvNum;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final PriceTextView tvPrice;

  @NonNull
  public final PriceTextView tvPriceLine;

  @NonNull
  public final TextView tvSpec;

  private ItemCartRedemptionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCart,
      @NonNull ImageView ivPic, @NonNull QuantityView qvNum, @NonNull TextView tvBrand,
      @NonNull TextView tvDesc, @NonNull PriceTextView tvPrice, @NonNull PriceTextView tvPriceLine,
      @NonNull TextView tvSpec) {
    this.rootView = rootView;
    this.ivCart = ivCart;
    this.ivPic = ivPic;
    this.qvNum = qvNum;
    this.tvBrand = tvBrand;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.tvPriceLine = tvPriceLine;
    this.tvSpec = tvSpec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartRedemptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so its layout_
    // attributes are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartRedemptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView rather than the inflater, so bind always receives the layout's
    // own root instead of the parent. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cart_redemption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartRedemptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_cart;
      ImageView ivCart = ViewBindings.findChildViewById(rootView, id);
      if (ivCart == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.qv_num;
      // The lookup's generic result is cast to the declared type, so a different view class under
      // qv_num fails here with ClassCastException rather than yielding null.
      QuantityView qvNum = ViewBindings.findChildViewById(rootView, id);
      if (qvNum == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_price;
      PriceTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_line;
      PriceTextView tvPriceLine = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLine == null) {
        break missingId;
      }

      id = R.id.tv_spec;
      TextView tvSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvSpec == null) {
        break missingId;
      }

      // Reaching here means all eight lookups succeeded; the cast requires rootView to be a
      // ConstraintLayout.
      return new ItemCartRedemptionBinding((ConstraintLayout) rootView, ivCart, ivPic, qvNum,
          tvBrand, tvDesc, tvPrice, tvPriceLine, tvSpec);
    }
    // getResourceName turns the saved id into its resource name for the message, e.g. the name of
    // R.id.tv_spec when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
