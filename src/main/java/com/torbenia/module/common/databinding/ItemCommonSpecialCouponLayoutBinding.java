/*
 * Holds typed references to the six views of the item_common_special_coupon_layout layout and to
 * its RelativeLayout root. inflate creates the layout without attaching, adds it to the parent
 * only when asked, and then calls bind. bind looks each view up in a fixed order, storing its id
 * first, and at the first one not found it leaves the labelled block so that id's resource name
 * goes into the NullPointerException message.
 */
package com.torbenia.module.common.databinding;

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

import com.torbenia.module.common.R;
import com.torbenia.module.common.widget.PriceTextView;

public final class ItemCommonSpecialCouponLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView brandTv;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView offcialPriceTv;

  @NonNull
  public final PriceTextView priceTv;

  private ItemCommonSpecialCouponLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView brandTv, @NonNull RelativeLayout contentRl, @NonNull ImageView img,
      @NonNull TextView nameTv, @NonNull TextView offcialPriceTv, @NonNull PriceTextView priceTv) {
    this.rootView = rootView;
    this.brandTv = brandTv;
    this.contentRl = contentRl;
    this.img = img;
    this.nameTv = nameTv;
    this.offcialPriceTv = offcialPriceTv;
    this.priceTv = priceTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonSpecialCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonSpecialCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent supply the root's layout params while
    // the returned view stays the layout root.
    View root = inflater.inflate(R.layout.item_common_special_coupon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonSpecialCouponLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if brandTv, contentRl and img are found but nameTv is not, id still holds
    // R.id.nameTv at the break, so the message names nameTv and the later views are never
    // searched.
    missingId: {
      id = R.id.brandTv;
      TextView brandTv = ViewBindings.findChildViewById(rootView, id);
      if (brandTv == null) {
        break missingId;
      }

      id = R.id.contentRl;
      RelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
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

      id = R.id.offcialPriceTv;
      TextView offcialPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (offcialPriceTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      PriceTextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // Reaching this line means all six lookups succeeded; the layout's root must be a
      // RelativeLayout for the cast.
      return new ItemCommonSpecialCouponLayoutBinding((RelativeLayout) rootView, brandTv, contentRl,
          img, nameTv, offcialPriceTv, priceTv);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
