/*
 * Exposes the views of an exchange-details item: brand, coupon name, description, gift tag,
 * quantity and type text views, an image, a nested RelativeLayout content area, and two
 * PriceTextView fields for original and present prices. inflate creates the tree and hands it to
 * bind, which checks ten children by ID in declaration order. It throws a NullPointerException
 * naming the first missing one. A returned binding therefore has every field set, and the outer
 * RelativeLayout is kept privately and returned by getRoot.
 */
package com.torbenia.module.order.databinding;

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

import com.torbenia.module.common.widget.PriceTextView;
import com.torbenia.module.order.R;

public final class ItemExchangeDetailsLayoutBinding implements ViewBinding {

  @NonNull public final TextView brandTv;

  /**
   * A RelativeLayout found among the root's descendants, distinct from the root held in rootView.
   */
  @NonNull public final RelativeLayout contentView;

  @NonNull public final TextView couponNameTv;

  @NonNull public final TextView desTv;

  @NonNull public final ImageView detailImg;

  @NonNull public final TextView giftTagTv;

  @NonNull public final TextView numberTv;

  /**
   * findChildViewById takes its return type from the variable it is assigned to, so a view of
   * another class carrying this ID fails with ClassCastException at the assignment in bind.
   */
  @NonNull public final PriceTextView orignPriceTv;

  @NonNull public final PriceTextView presentPriceTv;

  @NonNull public final TextView typeTv;

  @NonNull private final RelativeLayout rootView;

  private ItemExchangeDetailsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView brandTv, @NonNull RelativeLayout contentView,
      @NonNull TextView couponNameTv, @NonNull TextView desTv, @NonNull ImageView detailImg,
      @NonNull TextView giftTagTv, @NonNull TextView numberTv,
      @NonNull PriceTextView orignPriceTv, @NonNull PriceTextView presentPriceTv,
      @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.brandTv = brandTv;
    this.contentView = contentView;
    this.couponNameTv = couponNameTv;
    this.desTv = desTv;
    this.detailImg = detailImg;
    this.giftTagTv = giftTagTv;
    this.numberTv = numberTv;
    this.orignPriceTv = orignPriceTv;
    this.presentPriceTv = presentPriceTv;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExchangeDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only contributes layout params; addView below
    // attaches on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_exchange_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeDetailsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each id assignment comes before its lookup so the exception names the view that broke the
    // chain; e.g. if giftTagTv and typeTv are both absent, brandTv through detailImg are found,
    // giftTagTv returns null, and only giftTagTv is reported.
    missingId: {
      id = R.id.brandTv;
      TextView brandTv = ViewBindings.findChildViewById(rootView, id);
      if (brandTv == null) {
        break missingId;
      }

      id = R.id.contentView;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.couponNameTv;
      TextView couponNameTv = ViewBindings.findChildViewById(rootView, id);
      if (couponNameTv == null) {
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

      id = R.id.giftTagTv;
      TextView giftTagTv = ViewBindings.findChildViewById(rootView, id);
      if (giftTagTv == null) {
        break missingId;
      }

      id = R.id.numberTv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.orignPriceTv;
      PriceTextView orignPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (orignPriceTv == null) {
        break missingId;
      }

      id = R.id.presentPriceTv;
      PriceTextView presentPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (presentPriceTv == null) {
        break missingId;
      }

      id = R.id.typeTv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ItemExchangeDetailsLayoutBinding((RelativeLayout) rootView, brandTv, contentView,
          couponNameTv, desTv, detailImg, giftTagTv, numberTv, orignPriceTv, presentPriceTv,
          typeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
