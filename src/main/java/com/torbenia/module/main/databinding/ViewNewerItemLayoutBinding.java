/*
 * Holds typed references to the views of the view_newer_item_layout layout, whose root is a
 * RelativeLayout. Callers either inflate the layout through one of the two inflate methods or pass
 * an already inflated tree to bind. Both paths end in bind, which looks up each of the eleven
 * child views by id and passes them to the private constructor. Every field is final and set once
 * there, so a binding object exists only when all the views were found; otherwise bind throws
 * before any object is made.
 */
package com.torbenia.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.main.R;

public final class ViewNewerItemLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; the public fields below are all looked up
   * beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView brandTv;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final ConstraintLayout detailCl;

  @NonNull
  public final ImageView detailImg;

  @NonNull
  public final RelativeLayout moreRl;

  @NonNull
  public final TextView moreTipsTv;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView officePriceTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final ImageView storeImg;

  private ViewNewerItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView brandTv, @NonNull RelativeLayout contentRl,
      @NonNull ConstraintLayout detailCl, @NonNull ImageView detailImg,
      @NonNull RelativeLayout moreRl, @NonNull TextView moreTipsTv, @NonNull TextView moreTv,
      @NonNull TextView nameTv, @NonNull TextView officePriceTv, @NonNull TextView priceTv,
      @NonNull ImageView storeImg) {
    this.rootView = rootView;
    this.brandTv = brandTv;
    this.contentRl = contentRl;
    this.detailCl = detailCl;
    this.detailImg = detailImg;
    this.moreRl = moreRl;
    this.moreTipsTv = moreTipsTv;
    this.moreTv = moreTv;
    this.nameTv = nameTv;
    this.officePriceTv = officePriceTv;
    this.priceTv = priceTv;
    this.storeImg = storeImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater build layout params from
    // parent while still returning the layout's own root rather than parent, which is what bind
    // needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.view_newer_item_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewerItemLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and stop at the first miss. If both detailImg and storeImg were
    // absent, id would hold R.id.detailImg when the block is left, so only that view is named in
    // the exception.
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

      id = R.id.detailCl;
      ConstraintLayout detailCl = ViewBindings.findChildViewById(rootView, id);
      if (detailCl == null) {
        break missingId;
      }

      id = R.id.detailImg;
      ImageView detailImg = ViewBindings.findChildViewById(rootView, id);
      if (detailImg == null) {
        break missingId;
      }

      id = R.id.moreRl;
      RelativeLayout moreRl = ViewBindings.findChildViewById(rootView, id);
      if (moreRl == null) {
        break missingId;
      }

      id = R.id.moreTipsTv;
      TextView moreTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTipsTv == null) {
        break missingId;
      }

      id = R.id.moreTv;
      TextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.officePriceTv;
      TextView officePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (officePriceTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.storeImg;
      ImageView storeImg = ViewBindings.findChildViewById(rootView, id);
      if (storeImg == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the layout's root to be
      // a RelativeLayout and throws ClassCastException otherwise.
      return new ViewNewerItemLayoutBinding((RelativeLayout) rootView, brandTv, contentRl,
          detailCl, detailImg, moreRl, moreTipsTv, moreTv, nameTv, officePriceTv, priceTv,
          storeImg);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
