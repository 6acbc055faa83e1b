/*
 * Binds the fragment_coupon_list layout: an entrance container with its text, a nested filter
 * layout, a RecyclerView and an empty-state text under a ConstraintLayout root. bind() resolves
 * each id in turn and throws naming the first one that is missing. The filter's view is handed to
 * ViewCouponFilterBinding, so its children are reached through couponFilterRoot rather than
 * through fields of this class.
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

public final class FragmentCouponListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout couponEntrance;

  @NonNull
  public final TextView couponEntranceText;

  /**
   * Holds the nested filter layout's binding rather than a plain view.
   */
  @NonNull
  public final ViewCouponFilterBinding couponFilterRoot;

  @NonNull
  public final RecyclerView couponList;

  @NonNull
  public final TextView emptyText;

  private FragmentCouponListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout couponEntrance, @NonNull TextView couponEntranceText,
      @NonNull ViewCouponFilterBinding couponFilterRoot, @NonNull RecyclerView couponList,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.couponEntrance = couponEntrance;
    this.couponEntranceText = couponEntranceText;
    this.couponFilterRoot = couponFilterRoot;
    this.couponList = couponList;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached, taking layout params from parent if there is one. It is
    // added to parent only when asked.
    View root = inflater.inflate(R.layout.fragment_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order. The filter view is wrapped as soon as it is found, before
    // couponList and emptyText are checked.
    missingId: {
      id = R.id.couponEntrance;
      ConstraintLayout couponEntrance = ViewBindings.findChildViewById(rootView, id);
      if (couponEntrance == null) {
        break missingId;
      }

      id = R.id.couponEntranceText;
      TextView couponEntranceText = ViewBindings.findChildViewById(rootView, id);
      if (couponEntranceText == null) {
        break missingId;
      }

      id = R.id.couponFilterRoot;
      View couponFilterRoot = ViewBindings.findChildViewById(rootView, id);
      if (couponFilterRoot == null) {
        break missingId;
      }
      // The filter view is found as a plain View and then wrapped by ViewCouponFilterBinding.bind,
      // which receives this view as its root.
      ViewCouponFilterBinding binding_couponFilterRoot = ViewCouponFilterBinding.bind(couponFilterRoot);

      id = R.id.couponList;
      RecyclerView couponList = ViewBindings.findChildViewById(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root.
      return new FragmentCouponListBinding((ConstraintLayout) rootView, couponEntrance,
          couponEntranceText, binding_couponFilterRoot, couponList, emptyText);
    }
    // With couponEntrance present but couponEntranceText missing, id still holds
    // R.id.couponEntranceText here, so that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
