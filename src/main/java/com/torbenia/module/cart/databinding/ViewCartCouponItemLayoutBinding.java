/*
 * Turns the view_cart_coupon_item_layout resource into an object whose final fields hold the
 * RelativeLayout root and eight children. These are a choose image, a RecyclerView, four text
 * labels, a line view and a time row. inflate creates the tree and passes it to bind. bind looks
 * up each child by id in declaration order and builds the binding only when all are present,
 * otherwise throwing with the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.cart.R;

public final class ViewCartCouponItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chooseImg;

  @NonNull
  public final RecyclerView commonRecyclerView;

  @NonNull
  public final TextView continueTv;

  @NonNull
  public final TextView couponInfoTv;

  @NonNull
  public final TextView desTv;

  /**
   * Declared as a plain View, so any widget type under this id is accepted.
   */
  @NonNull
  public final View line;

  /**
   * Declared as a RelativeLayout: the lookup result is cast on assignment, so another element type
   * under this id throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout timeLl;

  @NonNull
  public final TextView typeTv;

  private ViewCartCouponItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chooseImg, @NonNull RecyclerView commonRecyclerView,
      @NonNull TextView continueTv, @NonNull TextView couponInfoTv, @NonNull TextView desTv,
      @NonNull View line, @NonNull RelativeLayout timeLl, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.chooseImg = chooseImg;
    this.commonRecyclerView = commonRecyclerView;
    this.continueTv = continueTv;
    this.couponInfoTv = couponInfoTv;
    this.desTv = desTv;
    this.line = line;
    this.timeLl = timeLl;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCartCouponItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCartCouponItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; addView below does the attaching and throws
    // NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.view_cart_coupon_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCartCouponItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A break reaches the throw with id on the lookup that failed; chooseImg is tried first, so if
    // chooseImg and typeTv are both absent the message names chooseImg.
    missingId: {
      id = R.id.chooseImg;
      ImageView chooseImg = ViewBindings.findChildViewById(rootView, id);
      if (chooseImg == null) {
        break missingId;
      }

      id = R.id.commonRecyclerView;
      RecyclerView commonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commonRecyclerView == null) {
        break missingId;
      }

      id = R.id.continueTv;
      TextView continueTv = ViewBindings.findChildViewById(rootView, id);
      if (continueTv == null) {
        break missingId;
      }

      id = R.id.couponInfoTv;
      TextView couponInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (couponInfoTv == null) {
        break missingId;
      }

      id = R.id.desTv;
      TextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.timeLl;
      RelativeLayout timeLl = ViewBindings.findChildViewById(rootView, id);
      if (timeLl == null) {
        break missingId;
      }

      id = R.id.typeTv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // The root is cast only here, so a non-RelativeLayout root throws ClassCastException once
      // all eight lookups succeed.
      return new ViewCartCouponItemLayoutBinding((RelativeLayout) rootView, chooseImg,
          commonRecyclerView, continueTv, couponInfoTv, desTv, line, timeLl, typeTv);
    }
    // Reached only after a break; the numeric id is turned into its package:id/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
