/*
 * Holds typed references to the seven child views of the pop_cart_details_item_layout layout and
 * its RelativeLayout root; two of the children, lastPriceFl and priceTv, are PriceTextViews. Both
 * inflate overloads create the tree and finish in bind, which resolves the children by id in field
 * order. bind returns a binding only when every child is present. A missing child ends in a
 * NullPointerException whose message carries that child's resource name.
 */
package com.torbenia.module.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.cart.R;
import com.torbenia.module.common.widget.PriceTextView;

public final class PopCartDetailsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView brandTv;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final ImageView detailImg;

  @NonNull
  public final PriceTextView lastPriceFl;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final PriceTextView priceTv;

  @NonNull
  public final TextView typeTv;

  private PopCartDetailsItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView brandTv, @NonNull TextView desTv, @NonNull ImageView detailImg,
      @NonNull PriceTextView lastPriceFl, @NonNull TextView numberTv,
      @NonNull PriceTextView priceTv, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.brandTv = brandTv;
    this.desTv = desTv;
    this.detailImg = detailImg;
    this.lastPriceFl = lastPriceFl;
    this.numberTv = numberTv;
    this.priceTv = priceTv;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCartDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached and without
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCartDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned value is the inflated root, not the parent. The
    // parent, if any, only supplies layout params, and attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.pop_cart_details_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCartDetailsItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before looking it up, so a break leaves id on the first absent view;
    // with desTv missing, the five later lookups never run.
    missingId: {
      id = R.id.brandTv;
      TextView brandTv = ViewBindings.findChildViewById(rootView, id);
      if (brandTv == null) {
        break missingId;
      }

      id = R.id.desTv;
      TextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.detailImg;
      ImageView detailImg = ViewBindings.findChildViewById(rootView, id);
      if (detailImg == null) {
        break missingId;
      }

      id = R.id.lastPriceFl;
      PriceTextView lastPriceFl = ViewBindings.findChildViewById(rootView, id);
      if (lastPriceFl == null) {
        break missingId;
      }

      id = R.id.numberTv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      PriceTextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.typeTv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // The cast needs rootView to be the layout's RelativeLayout root; any other class throws
      // ClassCastException.
      return new PopCartDetailsItemLayoutBinding((RelativeLayout) rootView, brandTv, desTv,
          detailImg, lastPriceFl, numberTv, priceTv, typeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
