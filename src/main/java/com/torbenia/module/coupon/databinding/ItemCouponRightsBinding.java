/*
 * Holds typed references to the views of the item_coupon_rights layout under a ConstraintLayout
 * root. inflate() creates the tree and passes its root to bind(), which looks up all nine ids in
 * field order and throws naming the first one not found. Four ids, couponMask, couponMeta,
 * couponMoreContainer and couponMoreText, match views that CouponCardView's binding exposes. This
 * class works on its own layout and does not refer to that widget.
 */
package com.torbenia.module.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.coupon.R;

public final class ItemCouponRightsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so callers reach only View methods on it.
   */
  @NonNull
  public final View couponMask;

  @NonNull
  public final TextView couponMeta;

  @NonNull
  public final LinearLayout couponMoreContainer;

  @NonNull
  public final TextView couponMoreText;

  @NonNull
  public final TextView rightsBtn;

  @NonNull
  public final ConstraintLayout rightsContent;

  @NonNull
  public final ImageView rightsStatusIV;

  @NonNull
  public final TextView rightsTime;

  @NonNull
  public final TextView rightsTitle;

  private ItemCouponRightsBinding(@NonNull ConstraintLayout rootView, @NonNull View couponMask,
      @NonNull TextView couponMeta, @NonNull LinearLayout couponMoreContainer,
      @NonNull TextView couponMoreText, @NonNull TextView rightsBtn,
      @NonNull ConstraintLayout rightsContent, @NonNull ImageView rightsStatusIV,
      @NonNull TextView rightsTime, @NonNull TextView rightsTitle) {
    this.rootView = rootView;
    this.couponMask = couponMask;
    this.couponMeta = couponMeta;
    this.couponMoreContainer = couponMoreContainer;
    this.couponMoreText = couponMoreText;
    this.rightsBtn = rightsBtn;
    this.rightsContent = rightsContent;
    this.rightsStatusIV = rightsStatusIV;
    this.rightsTime = rightsTime;
    this.rightsTitle = rightsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root that was passed to bind().
    return rootView;
  }

  @NonNull
  public static ItemCouponRightsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's root as the returned view. parent, if supplied, provides its layout
    // params and receives it only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_coupon_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponRightsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The nine lookups run in declaration order. When rightsBtn and rightsTitle are both absent,
    // the break happens at rightsBtn, so only that name is reported.
    missingId: {
      id = R.id.couponMask;
      View couponMask = ViewBindings.findChildViewById(rootView, id);
      if (couponMask == null) {
        break missingId;
      }

      id = R.id.couponMeta;
      TextView couponMeta = ViewBindings.findChildViewById(rootView, id);
      if (couponMeta == null) {
        break missingId;
      }

      id = R.id.couponMoreContainer;
      LinearLayout couponMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponMoreContainer == null) {
        break missingId;
      }

      id = R.id.couponMoreText;
      TextView couponMoreText = ViewBindings.findChildViewById(rootView, id);
      if (couponMoreText == null) {
        break missingId;
      }

      id = R.id.rightsBtn;
      TextView rightsBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightsBtn == null) {
        break missingId;
      }

      id = R.id.rightsContent;
      ConstraintLayout rightsContent = ViewBindings.findChildViewById(rootView, id);
      if (rightsContent == null) {
        break missingId;
      }

      id = R.id.rightsStatusIV;
      ImageView rightsStatusIV = ViewBindings.findChildViewById(rootView, id);
      if (rightsStatusIV == null) {
        break missingId;
      }

      id = R.id.rightsTime;
      TextView rightsTime = ViewBindings.findChildViewById(rootView, id);
      if (rightsTime == null) {
        break missingId;
      }

      id = R.id.rightsTitle;
      TextView rightsTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightsTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; the views pass to the constructor in
      // field order.
      return new ItemCouponRightsBinding((ConstraintLayout) rootView, couponMask, couponMeta,
          couponMoreContainer, couponMoreText, rightsBtn, rightsContent, rightsStatusIV, rightsTime,
          rightsTitle);
    }
    // Runs only after a break, turning the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
