/*
 * Binds layout view_promotion_buy_item_layout, exposing its RelativeLayout root twice, privately
 * as rootView and publicly as contentId, plus thirteen child views found by id. Both inflate
 * methods end in bind, which looks up the thirteen children in order and, only if all are present,
 * passes them with the root to the private constructor. The first absent child is reported by
 * resource name in a NullPointerException. Two price fields use the shared PriceTextView widget,
 * so the layout must supply views of that class under their ids.
 */
package com.torbenia.module.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.cart.R;
import com.torbenia.module.common.widget.PriceTextView;

public final class ViewPromotionBuyItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView brandTv;

  /**
   * Refers to the same object as rootView; bind takes it from the root instead of looking it up,
   * so it can never be the missing view.
   */
  @NonNull
  public final RelativeLayout contentId;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final FrameLayout deleteFl;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final View divideView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView numberTv;

  /**
   * officePriceTv and salesPriceTv must be PriceTextView instances in the layout, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PriceTextView officePriceTv;

  @NonNull
  public final TextView priceTag;

  @NonNull
  public final PriceTextView salesPriceTv;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView typeTv;

  /**
   * Private, so bind is the only caller and every reference passed here has already been checked
   * for null.
   */
  private ViewPromotionBuyItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView brandTv, @NonNull RelativeLayout contentId,
      @NonNull RelativeLayout contentView, @NonNull FrameLayout deleteFl,
      @NonNull TextView deleteTv, @NonNull View divideView, @NonNull ImageView img,
      @NonNull TextView nameTv, @NonNull TextView numberTv, @NonNull PriceTextView officePriceTv,
      @NonNull TextView priceTag, @NonNull PriceTextView salesPriceTv, @NonNull TextView tagTv,
      @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.brandTv = brandTv;
    this.contentId = contentId;
    this.contentView = contentView;
    this.deleteFl = deleteFl;
    this.deleteTv = deleteTv;
    this.divideView = divideView;
    this.img = img;
    this.nameTv = nameTv;
    this.numberTv = numberTv;
    this.officePriceTv = officePriceTv;
    this.priceTag = priceTag;
    this.salesPriceTv = salesPriceTv;
    this.tagTv = tagTv;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromotionBuyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPromotionBuyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than the parent;
    // attaching is done with addView, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_promotion_buy_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPromotionBuyItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.brandTv;
      TextView brandTv = ViewBindings.findChildViewById(rootView, id);
      if (brandTv == null) {
        break missingId;
      }

      // contentId is not looked up: it is taken by casting the root, which findChildViewById would
      // never return because it searches only the root's children and their descendants. A root of
      // another class throws ClassCastException here, before the remaining lookups.
      RelativeLayout contentId = (RelativeLayout) rootView;

      id = R.id.contentView;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.deleteFl;
      FrameLayout deleteFl = ViewBindings.findChildViewById(rootView, id);
      if (deleteFl == null) {
        break missingId;
      }

      id = R.id.deleteTv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.divideView;
      View divideView = ViewBindings.findChildViewById(rootView, id);
      if (divideView == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.numberTv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.officePriceTv;
      PriceTextView officePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (officePriceTv == null) {
        break missingId;
      }

      id = R.id.priceTag;
      TextView priceTag = ViewBindings.findChildViewById(rootView, id);
      if (priceTag == null) {
        break missingId;
      }

      id = R.id.salesPriceTv;
      PriceTextView salesPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (salesPriceTv == null) {
        break missingId;
      }

      id = R.id.tagTv;
      TextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      id = R.id.typeTv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // contentId and the first argument are the same RelativeLayout, so changes made through
      // either field affect the one root view.
      return new ViewPromotionBuyItemLayoutBinding((RelativeLayout) rootView, brandTv, contentId,
          contentView, deleteFl, deleteTv, divideView, img, nameTv, numberTv, officePriceTv,
          priceTag, salesPriceTv, tagTv, typeTv);
    }
    // Example: if tagTv is absent but every earlier view is found, id holds R.id.tagTv here, the
    // message names tagTv, and typeTv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
