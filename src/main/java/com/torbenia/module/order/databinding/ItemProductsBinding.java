/*
 * Gives typed access to the item_products layout: a RelativeLayout root holding a text view and a
 * RecyclerView. Every inflate goes through bind, which resolves both children by id in a fixed
 * order and throws on the first one missing. A constructed binding therefore never has an unset
 * field.
 */
package com.torbenia.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.order.R;

public final class ItemProductsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView overseaTv;

  @NonNull
  public final RecyclerView recycleView;

  private ItemProductsBinding(@NonNull RelativeLayout rootView, @NonNull TextView overseaTv,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.overseaTv = overseaTv;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the error path can report which one failed; if
    // overseaTv is absent, recycle_view is never looked up.
    missingId: {
      id = R.id.overseaTv;
      TextView overseaTv = ViewBindings.findChildViewById(rootView, id);
      if (overseaTv == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here.
      return new ItemProductsBinding((RelativeLayout) rootView, overseaTv, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
