/*
 * Turns the pop_details_layout resource into an object whose final fields point at its views: the
 * RelativeLayout root, the discount, coupon and cost rows, the title, the close image, tips text
 * and total text. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up each required child by id in field order and either calls the private constructor or throws,
 * naming the first id it could not find. The fields are set once in the constructor, so callers
 * only get the views through inflate or bind.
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

public final class PopDetailsLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object in contentView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityDiscountRl;

  @NonNull
  public final TextView activityDiscountTv;

  @NonNull
  public final ImageView closeImg;

  /**
   * Not found by id lookup: bind fills it with the root itself, so contentView and getRoot() are
   * one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final RelativeLayout costRl;

  @NonNull
  public final RelativeLayout couponRl;

  @NonNull
  public final TextView couponTv;

  @NonNull
  public final RelativeLayout detailParentRl;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalTv;

  private PopDetailsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityDiscountRl, @NonNull TextView activityDiscountTv,
      @NonNull ImageView closeImg, @NonNull RelativeLayout contentView,
      @NonNull RelativeLayout costRl, @NonNull RelativeLayout couponRl,
      @NonNull TextView couponTv, @NonNull RelativeLayout detailParentRl, @NonNull TextView tipsTv,
      @NonNull TextView title, @NonNull TextView totalTv) {
    this.rootView = rootView;
    this.activityDiscountRl = activityDiscountRl;
    this.activityDiscountTv = activityDiscountTv;
    this.closeImg = closeImg;
    this.contentView = contentView;
    this.costRl = costRl;
    this.couponRl = couponRl;
    this.couponTv = couponTv;
    this.detailParentRl = detailParentRl;
    this.tipsTv = tipsTv;
    this.title = title;
    this.totalTv = totalTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent is used only to build layout params; the addView below is the
    // only attach step, so bind receives the same root either way.
    View root = inflater.inflate(R.layout.pop_details_layout, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDetailsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each break skips the return and falls to the throw with id still holding the lookup that
    // failed. Lookups run in field order, so if both activityDiscountRl and couponTv are absent,
    // only activityDiscountRl is named.
    missingId: {
      id = R.id.activityDiscountRl;
      RelativeLayout activityDiscountRl = ViewBindings.findChildViewById(rootView, id);
      if (activityDiscountRl == null) {
        break missingId;
      }

      id = R.id.activityDiscountTv;
      TextView activityDiscountTv = ViewBindings.findChildViewById(rootView, id);
      if (activityDiscountTv == null) {
        break missingId;
      }

      id = R.id.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the root's own id cannot match;
      // the root is cast instead, which throws ClassCastException if the layout's top element is
      // not a RelativeLayout.
      RelativeLayout contentView = (RelativeLayout) rootView;

      id = R.id.costRl;
      RelativeLayout costRl = ViewBindings.findChildViewById(rootView, id);
      if (costRl == null) {
        break missingId;
      }

      id = R.id.couponRl;
      RelativeLayout couponRl = ViewBindings.findChildViewById(rootView, id);
      if (couponRl == null) {
        break missingId;
      }

      id = R.id.couponTv;
      TextView couponTv = ViewBindings.findChildViewById(rootView, id);
      if (couponTv == null) {
        break missingId;
      }

      id = R.id.detailParentRl;
      RelativeLayout detailParentRl = ViewBindings.findChildViewById(rootView, id);
      if (detailParentRl == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.totalTv;
      TextView totalTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTv == null) {
        break missingId;
      }

      return new PopDetailsLayoutBinding((RelativeLayout) rootView, activityDiscountRl,
          activityDiscountTv, closeImg, contentView, costRl, couponRl, couponTv, detailParentRl,
          tipsTv, title, totalTv);
    }
    // getResourceName returns the full package:type/entry form, so a missing tipsTv is reported
    // with its id/tipsTv entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
