/*
 * Wraps the shopper details row layout, whose root is a FrameLayout, and exposes a RelativeLayout
 * container, two holder text views, an image and a shopper name text view as fields. The inflate
 * methods inflate the layout and hand the root to bind. bind looks up all five children in field
 * order and either returns a binding holding every one of them or throws, naming the first absent
 * id. The fields are final and set once in the private constructor, so a binding keeps the views
 * found at bind time.
 */
package com.torbenia.module.main.databinding;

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

import com.torbenia.module.main.R;

public final class ViewRecycleviewShopperDetailsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found as a descendant of the root; the root itself is the FrameLayout held in rootView.
   */
  @NonNull
  public final RelativeLayout holderRl;

  @NonNull
  public final TextView holderTimeTv;

  @NonNull
  public final TextView holderTipsTv;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView shopperNameTv;

  private ViewRecycleviewShopperDetailsItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout holderRl, @NonNull TextView holderTimeTv,
      @NonNull TextView holderTipsTv, @NonNull ImageView img, @NonNull TextView shopperNameTv) {
    this.rootView = rootView;
    this.holderRl = holderRl;
    this.holderTimeTv = holderTimeTv;
    this.holderTipsTv = holderTipsTv;
    this.img = img;
    this.shopperNameTv = shopperNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecycleviewShopperDetailsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecycleviewShopperDetailsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view, so parent only shapes the layout
    // params here.
    View root = inflater.inflate(R.layout.view_recycleview_shopper_details_item_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecycleviewShopperDetailsItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup first stores its id, so that a break leaves id naming exactly the child that
      // was not found.
      id = R.id.holderRl;
      RelativeLayout holderRl = ViewBindings.findChildViewById(rootView, id);
      if (holderRl == null) {
        break missingId;
      }

      id = R.id.holderTimeTv;
      TextView holderTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (holderTimeTv == null) {
        break missingId;
      }

      id = R.id.holderTipsTv;
      TextView holderTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (holderTipsTv == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.shopperNameTv;
      TextView shopperNameTv = ViewBindings.findChildViewById(rootView, id);
      if (shopperNameTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new ViewRecycleviewShopperDetailsItemLayoutBinding((FrameLayout) rootView, holderRl,
          holderTimeTv, holderTipsTv, img, shopperNameTv);
    }
    // For example, if holderRl and holderTimeTv exist but holderTipsTv does not, id is
    // R.id.holderTipsTv, and img and shopperNameTv are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
