/*
 * Holds direct references to the eleven child views of the item_common_goods layout, so callers
 * read them as fields instead of repeating lookups. Both inflate overloads create the layout and
 * pass its root to bind. bind can also take a root inflated elsewhere; it finds each child by id
 * and hands them all to the private constructor. The ids are checked in a fixed order, and the
 * first absent one stops construction with a NullPointerException naming that id, so an instance
 * exists only when every field is non-null.
 */
package com.torbenia.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.common.R;
import com.torbenia.module.common.widget.PriceTextView;

public final class ItemCommonGoodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupLabelHeader;

  @NonNull
  public final ImageView ivAddTo;

  @NonNull
  public final ImageView ivLabelHeader;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvLabelHeader;

  @NonNull
  public final PriceTextView tvPrice;

  @NonNull
  public final PriceTextView tvPriceLine;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLabelHeader;

  private ItemCommonGoodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupLabelHeader, @NonNull ImageView ivAddTo, @NonNull ImageView ivLabelHeader,
      @NonNull ImageView ivMain, @NonNull RecyclerView rvTab, @NonNull TextView tvBrand,
      @NonNull TextView tvLabelHeader, @NonNull PriceTextView tvPrice,
      @NonNull PriceTextView tvPriceLine, @NonNull TextView tvTitle, @NonNull View viewLabelHeader) {
    this.rootView = rootView;
    this.groupLabelHeader = groupLabelHeader;
    this.ivAddTo = ivAddTo;
    this.ivLabelHeader = ivLabelHeader;
    this.ivMain = ivMain;
    this.rvTab = rvTab;
    this.tvBrand = tvBrand;
    this.tvLabelHeader = tvLabelHeader;
    this.tvPrice = tvPrice;
    this.tvPriceLine = tvPriceLine;
    this.tvTitle = tvTitle;
    this.viewLabelHeader = viewLabelHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach=false lets the parent supply layout params while
    // still returning the inflated root, because with attach=true the inflater returns the parent.
    // Attaching is then done by hand, so attachToParent true needs a non-null parent or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_common_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonGoodsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are missing: if both
      // iv_main and tv_title are absent, only iv_main is named.
      id = R.id.group_label_header;
      Group groupLabelHeader = ViewBindings.findChildViewById(rootView, id);
      if (groupLabelHeader == null) {
        break missingId;
      }

      id = R.id.iv_add_to;
      ImageView ivAddTo = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTo == null) {
        break missingId;
      }

      id = R.id.iv_label_header;
      ImageView ivLabelHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelHeader == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_label_header;
      TextView tvLabelHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelHeader == null) {
        break missingId;
      }

      id = R.id.tv_price;
      PriceTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_line;
      PriceTextView tvPriceLine = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_label_header;
      View viewLabelHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewLabelHeader == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ItemCommonGoodsBinding((ConstraintLayout) rootView, groupLabelHeader, ivAddTo,
          ivLabelHeader, ivMain, rvTab, tvBrand, tvLabelHeader, tvPrice, tvPriceLine, tvTitle,
          viewLabelHeader);
    }
    // Each id is assigned just before its lookup, so id still holds the one that returned null;
    // getResourceName turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
