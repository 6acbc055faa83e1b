/*
 * Wraps the view_coupon_filter layout, a ConstraintLayout root holding one CheckBox exposed as
 * couponCheck. Both inflate overloads end in bind. bind looks the CheckBox up by id under the root
 * and builds the binding, or throws when it is absent.
 */
package com.torbenia.module.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.coupon.R;

public final class ViewCouponFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox couponCheck;

  private ViewCouponFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox couponCheck) {
    this.rootView = rootView;
    this.couponCheck = couponCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCouponFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCouponFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root comes back, not the parent. The
    // parent still supplies layout params, and attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.view_coupon_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCouponFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.couponCheck;
      CheckBox couponCheck = ViewBindings.findChildViewById(rootView, id);
      if (couponCheck == null) {
        break missingId;
      }

      return new ViewCouponFilterBinding((ConstraintLayout) rootView, couponCheck);
    }
    // getResourceName gives the full package:type/entry form, so a missing check box reads as
    // ...:id/couponCheck in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
