/*
 * Gives typed access to the priced product card layout: images, a tag list, title and price texts
 * and a plain view, all under a ConstraintLayout root. inflate reads the layout and calls bind.
 * bind resolves each child by id in a fixed order and builds the holder only when every one is
 * present. The first missing id ends the search and is reported by resource name in a
 * NullPointerException.
 */
package com.torbenia.module.commerce.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.commerce.details.R;

public final class ItemProductDetailsItemHasPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceLine;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  private ItemProductDetailsItemHasPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCollection, @NonNull ImageView ivMain, @NonNull RecyclerView rvTags,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceLine, @NonNull TextView tvTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.ivCollection = ivCollection;
    this.ivMain = ivMain;
    this.rvTags = rvTags;
    this.tvPrice = tvPrice;
    this.tvPriceLine = tvPriceLine;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailsItemHasPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailsItemHasPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the return value as this card's root. Attaching is done separately below
    // only when asked for, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_product_details_item_has_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailsItemHasPriceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Seven lookups run in a set order: iv_collection, iv_main, rv_tags, tv_price, tv_price_line,
    // tv_title, view. If tv_price and view were both missing, the message would name tv_price and
    // the last lookup would never run.
    missingId: {
      id = R.id.iv_collection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_line;
      TextView tvPriceLine = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Every argument has passed its null check by now. A root that is not a ConstraintLayout
      // still fails the cast here.
      return new ItemProductDetailsItemHasPriceBinding((ConstraintLayout) rootView, ivCollection,
          ivMain, rvTags, tvPrice, tvPriceLine, tvTitle, view);
    }
    // id still holds the id whose lookup returned null, because each step sets id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
