/*
 * Binds the view_price_layout layout: a LinearLayout root holding the TextViews leftPriceTv and
 * pointPriceTv. inflate creates the layout and passes its root to bind. bind looks the two views
 * up by id in that order and builds an instance only when both are found. A missing view stops
 * bind with a NullPointerException naming the first absent id.
 */
package com.torbenia.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.common.R;

public final class ViewPriceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leftPriceTv;

  @NonNull
  public final TextView pointPriceTv;

  private ViewPriceLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView leftPriceTv,
      @NonNull TextView pointPriceTv) {
    this.rootView = rootView;
    this.leftPriceTv = leftPriceTv;
    this.pointPriceTv = pointPriceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPriceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPriceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach=false so the parent only supplies layout params and the root itself is
    // returned; the manual addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_price_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPriceLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // leftPriceTv is checked first, so if both ids are absent the message names leftPriceTv
      // only.
      id = R.id.leftPriceTv;
      TextView leftPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (leftPriceTv == null) {
        break missingId;
      }

      id = R.id.pointPriceTv;
      TextView pointPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (pointPriceTv == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewPriceLayoutBinding((LinearLayout) rootView, leftPriceTv, pointPriceTv);
    }
    // id holds the value whose lookup failed, because each assignment comes just before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
