/*
 * Binds the product item layout, a RelativeLayout root containing brand, name, price and
 * office-price text views, a detail image, and a buy area with its own text. inflate inflates the
 * layout resource without attaching it, adds it to parent only when asked, and hands the root to
 * bind. bind finds seven children by id in a fixed order and reuses the root itself as contentRl.
 * A returned binding therefore has all eight public fields non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.main.R;

public final class ViewRecycleviewProductItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView brandTv;

  @NonNull
  public final RelativeLayout buyRl;

  @NonNull
  public final TextView buyTv;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final ImageView detailImg;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView officePriceTv;

  @NonNull
  public final TextView priceTv;

  private ViewRecycleviewProductItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView brandTv, @NonNull RelativeLayout buyRl, @NonNull TextView buyTv,
      @NonNull RelativeLayout contentRl, @NonNull ImageView detailImg, @NonNull TextView nameTv,
      @NonNull TextView officePriceTv, @NonNull TextView priceTv) {
    this.rootView = rootView;
    this.brandTv = brandTv;
    this.buyRl = buyRl;
    this.buyTv = buyTv;
    this.contentRl = contentRl;
    this.detailImg = detailImg;
    this.nameTv = nameTv;
    this.officePriceTv = officePriceTv;
    this.priceTv = priceTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecycleviewProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecycleviewProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root rather than parent.
    View root = inflater.inflate(R.layout.view_recycleview_product_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecycleviewProductItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // Lookups run brandTv, buyRl, buyTv, detailImg, nameTv, officePriceTv, priceTv. If only
    // priceTv is absent, six lookups succeed and the exception still names priceTv.
    missingId: {
      id = R.id.brandTv;
      TextView brandTv = ViewBindings.findChildViewById(rootView, id);
      if (brandTv == null) {
        break missingId;
      }

      id = R.id.buyRl;
      RelativeLayout buyRl = ViewBindings.findChildViewById(rootView, id);
      if (buyRl == null) {
        break missingId;
      }

      id = R.id.buyTv;
      TextView buyTv = ViewBindings.findChildViewById(rootView, id);
      if (buyTv == null) {
        break missingId;
      }

      // contentRl is not looked up by id: it is the root cast to RelativeLayout, so contentRl and
      // getRoot return the same view. A root of another type throws ClassCastException here.
      RelativeLayout contentRl = (RelativeLayout) rootView;

      id = R.id.detailImg;
      ImageView detailImg = ViewBindings.findChildViewById(rootView, id);
      if (detailImg == null) {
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

      // Fields are filled by position, so the argument order must match the constructor's
      // parameter order.
      return new ViewRecycleviewProductItemBinding((RelativeLayout) rootView, brandTv, buyRl,
          buyTv, contentRl, detailImg, nameTv, officePriceTv, priceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
