/*
 * Holds typed references to the six child views of the view_promotion_item_layou layout and its
 * RelativeLayout root; two of the children are PriceTextViews. inflate builds the tree and passes
 * its root to bind, which resolves each child by id. bind returns a binding only when all six
 * exist; otherwise it throws with the name of the first absent id.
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

public final class ViewPromotionItemLayouBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addImg;

  @NonNull
  public final TextView brandTv;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final PriceTextView officePriceTv;

  @NonNull
  public final PriceTextView salesPriceTv;

  private ViewPromotionItemLayouBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addImg,
      @NonNull TextView brandTv, @NonNull ImageView img, @NonNull TextView nameTv,
      @NonNull PriceTextView officePriceTv, @NonNull PriceTextView salesPriceTv) {
    this.rootView = rootView;
    this.addImg = addImg;
    this.brandTv = brandTv;
    this.img = img;
    this.nameTv = nameTv;
    this.officePriceTv = officePriceTv;
    this.salesPriceTv = salesPriceTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromotionItemLayouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPromotionItemLayouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, so bind always receives the inflated root. The parent
    // only lends layout params and addView attaches the root, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_promotion_item_layou, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPromotionItemLayouBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order follows the fields. For example, if img is absent, addImg and brandTv are found
    // first, the break leaves id at R.id.img, and the message names img.
    missingId: {
      id = R.id.addImg;
      ImageView addImg = ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      // brandTv is the same id that the cart details popup layout uses. findChildViewById searches
      // only under this rootView, so the other layout's view is never picked up.
      id = R.id.brandTv;
      TextView brandTv = ViewBindings.findChildViewById(rootView, id);
      if (brandTv == null) {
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

      id = R.id.officePriceTv;
      PriceTextView officePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (officePriceTv == null) {
        break missingId;
      }

      id = R.id.salesPriceTv;
      PriceTextView salesPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (salesPriceTv == null) {
        break missingId;
      }

      // The cast needs rootView to be a RelativeLayout; any other root class throws
      // ClassCastException.
      return new ViewPromotionItemLayouBinding((RelativeLayout) rootView, addImg, brandTv, img,
          nameTv, officePriceTv, salesPriceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
