/*
 * Ties the coupon-card item layout to a typed holder. inflate reads the layout into a view tree
 * and passes its root to bind. bind looks up the single coupon card under that root and keeps it
 * beside the root. Both inflate overloads end in bind, so a layout without the card fails the same
 * way wherever the view came from.
 */
package com.torbenia.module.commerce.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.commerce.details.R;
import com.torbenia.module.common.widget.CouponCardView;

public final class ItemPdpCouponCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CouponCardView couponCard;

  private ItemPdpCouponCardBinding(@NonNull FrameLayout rootView,
      @NonNull CouponCardView couponCard) {
    this.rootView = rootView;
    this.couponCard = couponCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdpCouponCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdpCouponCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is left to the
    // next step, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_pdp_coupon_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdpCouponCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.coupon_card;
      CouponCardView couponCard = ViewBindings.findChildViewById(rootView, id);
      if (couponCard == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemPdpCouponCardBinding((FrameLayout) rootView, couponCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
