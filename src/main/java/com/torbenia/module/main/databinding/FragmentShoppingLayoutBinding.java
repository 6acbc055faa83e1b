/*
 * Binds the shopping layout: an error panel with a refresh text, a RecyclerView, several shopper
 * rows and a tab row inside a RelativeLayout root. The inflate overloads create the layout and
 * pass it to bind, which casts the root, then looks up ten children by id in order. It stops with
 * an error naming the first id it cannot find. Nothing else is kept apart from the views.
 */
package com.torbenia.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.main.R;

/**
 * Holds final references only; contentRl and the private root point to the same view.
 */
public final class FragmentShoppingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind takes it from the root itself.
   */
  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final RelativeLayout errorRl;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final TextView marienbadTv;

  @NonNull
  public final RecyclerView rcyView;

  @NonNull
  public final TextView refreshTv;

  @NonNull
  public final LinearLayout shopperAddress;

  @NonNull
  public final LinearLayout shopperIntrolemons;

  @NonNull
  public final LinearLayout shopperMarienbar;

  @NonNull
  public final TextView shopperNumberTv;

  @NonNull
  public final LinearLayout tabRl;

  private FragmentShoppingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentRl, @NonNull RelativeLayout errorRl, @NonNull TextView errorTv,
      @NonNull TextView marienbadTv, @NonNull RecyclerView rcyView, @NonNull TextView refreshTv,
      @NonNull LinearLayout shopperAddress, @NonNull LinearLayout shopperIntrolemons,
      @NonNull LinearLayout shopperMarienbar, @NonNull TextView shopperNumberTv,
      @NonNull LinearLayout tabRl) {
    this.rootView = rootView;
    this.contentRl = contentRl;
    this.errorRl = errorRl;
    this.errorTv = errorTv;
    this.marienbadTv = marienbadTv;
    this.rcyView = rcyView;
    this.refreshTv = refreshTv;
    this.shopperAddress = shopperAddress;
    this.shopperIntrolemons = shopperIntrolemons;
    this.shopperMarienbar = shopperMarienbar;
    this.shopperNumberTv = shopperNumberTv;
    this.tabRl = tabRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so attaching depends only on the addView call below.
    View root = inflater.inflate(R.layout.fragment_shopping_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // id is written before each lookup, so after the block it holds the id that failed, and the
    // error below names it.
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any id is checked.
      RelativeLayout contentRl = (RelativeLayout) rootView;

      // Lookups run in this order; if both errorRl and tabRl are missing, only errorRl is
      // reported.
      id = R.id.errorRl;
      RelativeLayout errorRl = ViewBindings.findChildViewById(rootView, id);
      if (errorRl == null) {
        break missingId;
      }

      id = R.id.errorTv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.marienbadTv;
      TextView marienbadTv = ViewBindings.findChildViewById(rootView, id);
      if (marienbadTv == null) {
        break missingId;
      }

      id = R.id.rcyView;
      RecyclerView rcyView = ViewBindings.findChildViewById(rootView, id);
      if (rcyView == null) {
        break missingId;
      }

      id = R.id.refreshTv;
      TextView refreshTv = ViewBindings.findChildViewById(rootView, id);
      if (refreshTv == null) {
        break missingId;
      }

      id = R.id.shopperAddress;
      LinearLayout shopperAddress = ViewBindings.findChildViewById(rootView, id);
      if (shopperAddress == null) {
        break missingId;
      }

      id = R.id.shopperIntrolemons;
      LinearLayout shopperIntrolemons = ViewBindings.findChildViewById(rootView, id);
      if (shopperIntrolemons == null) {
        break missingId;
      }

      id = R.id.shopperMarienbar;
      LinearLayout shopperMarienbar = ViewBindings.findChildViewById(rootView, id);
      if (shopperMarienbar == null) {
        break missingId;
      }

      id = R.id.shopperNumberTv;
      TextView shopperNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (shopperNumberTv == null) {
        break missingId;
      }

      id = R.id.tabRl;
      LinearLayout tabRl = ViewBindings.findChildViewById(rootView, id);
      if (tabRl == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as contentRl, which matches what the
      // cast above assigned.
      return new FragmentShoppingLayoutBinding((RelativeLayout) rootView, contentRl, errorRl,
          errorTv, marienbadTv, rcyView, refreshTv, shopperAddress, shopperIntrolemons,
          shopperMarienbar, shopperNumberTv, tabRl);
    }
    // Builds the error message from the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
