/*
 * Holds typed references to the views of layout view_cart_item_layout so callers reach each one
 * without repeated lookups. A caller either inflates through one of the two inflate methods, which
 * both end in bind, or passes an already inflated root straight to bind. bind looks up all
 * twenty-two child views by id in a fixed order and calls the private constructor only when every
 * one is present, so every field of an instance is non-null. The first absent view stops the
 * lookups and is reported by its resource name in a NullPointerException.
 */
package com.torbenia.module.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.cart.R;
import com.torbenia.module.common.widget.PriceTextView;

public final class ViewCartItemLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as RelativeLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addImg;

  @NonNull
  public final TextView brandTv;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final TextView couponNameTv;

  @NonNull
  public final FrameLayout deleteFl;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final ImageView detailImg;

  @NonNull
  public final LinearLayout detailLl;

  @NonNull
  public final View divideView;

  @NonNull
  public final TextView invalidTipsTv;

  @NonNull
  public final TextView invalidTv;

  @NonNull
  public final RelativeLayout leftRl;

  @NonNull
  public final TextView numberPopTv;

  @NonNull
  public final RelativeLayout numberRl;

  @NonNull
  public final TextView numberTv;

  /**
   * originalTv and priceTv use the PriceTextView widget from the common module, so the views under
   * those ids in the layout must be of that class.
   */
  @NonNull
  public final PriceTextView originalTv;

  @NonNull
  public final PriceTextView priceTv;

  @NonNull
  public final ImageView reduceImg;

  @NonNull
  public final ImageView statusImg;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView typeTv;

  /**
   * Private, so bind is the only way to build an instance; it stores the references as given and
   * checks nothing itself.
   */
  private ViewCartItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addImg,
      @NonNull TextView brandTv, @NonNull RelativeLayout contentView,
      @NonNull TextView couponNameTv, @NonNull FrameLayout deleteFl, @NonNull TextView deleteTv,
      @NonNull TextView desTv, @NonNull ImageView detailImg, @NonNull LinearLayout detailLl,
      @NonNull View divideView, @NonNull TextView invalidTipsTv, @NonNull TextView invalidTv,
      @NonNull RelativeLayout leftRl, @NonNull TextView numberPopTv,
      @NonNull RelativeLayout numberRl, @NonNull TextView numberTv,
      @NonNull PriceTextView originalTv, @NonNull PriceTextView priceTv,
      @NonNull ImageView reduceImg, @NonNull ImageView statusImg, @NonNull TextView statusTv,
      @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.addImg = addImg;
    this.brandTv = brandTv;
    this.contentView = contentView;
    this.couponNameTv = couponNameTv;
    this.deleteFl = deleteFl;
    this.deleteTv = deleteTv;
    this.desTv = desTv;
    this.detailImg = detailImg;
    this.detailLl = detailLl;
    this.divideView = divideView;
    this.invalidTipsTv = invalidTipsTv;
    this.invalidTv = invalidTv;
    this.leftRl = leftRl;
    this.numberPopTv = numberPopTv;
    this.numberRl = numberRl;
    this.numberTv = numberTv;
    this.originalTv = originalTv;
    this.priceTv = priceTv;
    this.reduceImg = reduceImg;
    this.statusImg = statusImg;
    this.statusTv = statusTv;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCartItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's own layout attributes get no parent to
    // resolve against; use the three-argument form when the parent's layout params are needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCartItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent, if given, only supplies layout params and
    // inflate returns the layout's own root rather than the parent; bind needs that root, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.view_cart_item_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ViewCartItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so when a lookup returns null and breaks out of this
    // labeled block, id still holds the id of the view that was missing.
    missingId: {
      id = R.id.addImg;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself; its result is cast to the declared type on assignment, so a view with the right id
      // but another class fails with ClassCastException rather than the missing-view message.
      ImageView addImg = ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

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

      id = R.id.detailLl;
      LinearLayout detailLl = ViewBindings.findChildViewById(rootView, id);
      if (detailLl == null) {
        break missingId;
      }

      id = R.id.divideView;
      View divideView = ViewBindings.findChildViewById(rootView, id);
      if (divideView == null) {
        break missingId;
      }

      id = R.id.invalidTipsTv;
      TextView invalidTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (invalidTipsTv == null) {
        break missingId;
      }

      id = R.id.invalidTv;
      TextView invalidTv = ViewBindings.findChildViewById(rootView, id);
      if (invalidTv == null) {
        break missingId;
      }

      id = R.id.leftRl;
      RelativeLayout leftRl = ViewBindings.findChildViewById(rootView, id);
      if (leftRl == null) {
        break missingId;
      }

      id = R.id.numberPopTv;
      TextView numberPopTv = ViewBindings.findChildViewById(rootView, id);
      if (numberPopTv == null) {
        break missingId;
      }

      id = R.id.numberRl;
      RelativeLayout numberRl = ViewBindings.findChildViewById(rootView, id);
      if (numberRl == null) {
        break missingId;
      }

      id = R.id.numberTv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.originalTv;
      PriceTextView originalTv = ViewBindings.findChildViewById(rootView, id);
      if (originalTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      PriceTextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.reduceImg;
      ImageView reduceImg = ViewBindings.findChildViewById(rootView, id);
      if (reduceImg == null) {
        break missingId;
      }

      id = R.id.statusImg;
      ImageView statusImg = ViewBindings.findChildViewById(rootView, id);
      if (statusImg == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.typeTv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the root
      // passed in is not a RelativeLayout.
      return new ViewCartItemLayoutBinding((RelativeLayout) rootView, addImg, brandTv, contentView,
          couponNameTv, deleteFl, deleteTv, desTv, detailImg, detailLl, divideView, invalidTipsTv,
          invalidTv, leftRl, numberPopTv, numberRl, numberTv, originalTv, priceTv, reduceImg,
          statusImg, statusTv, typeTv);
    }
    // Example: if addImg is found but brandTv is not, the block breaks with id equal to
    // R.id.brandTv, and getResourceName returns a name of the form package:id/brandTv, which ends
    // up in the message; no later view is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
