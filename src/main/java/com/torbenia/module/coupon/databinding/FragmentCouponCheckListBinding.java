/*
 * Binds the fragment_coupon_check_list layout, exposing its RecyclerView, the couponSure text and
 * an empty-state text alongside the ConstraintLayout root. inflate() creates the view tree and
 * passes its root to bind(). bind() can also be called directly on a tree that was inflated
 * elsewhere.
 */
package com.torbenia.module.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.coupon.R;

public final class FragmentCouponCheckListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView couponList;

  @NonNull
  public final TextView couponSure;

  @NonNull
  public final TextView emptyText;

  private FragmentCouponCheckListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView couponList, @NonNull TextView couponSure, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.couponList = couponList;
    this.couponSure = couponSure;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponCheckListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponCheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that inflate returns it. It joins parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_coupon_check_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponCheckListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup overwrites id before testing for null, so breaking out leaves the id that
    // failed. With couponList present and couponSure absent, the exception names couponSure.
    missingId: {
      id = R.id.couponList;
      RecyclerView couponList = ViewBindings.findChildViewById(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      id = R.id.couponSure;
      TextView couponSure = ViewBindings.findChildViewById(rootView, id);
      if (couponSure == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout.
      return new FragmentCouponCheckListBinding((ConstraintLayout) rootView, couponList, couponSure,
          emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
