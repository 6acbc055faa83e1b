/*
 * Binds the order list's empty-state layout, a RelativeLayout root with two AppCompatTextView
 * children, and fails at bind time with a NullPointerException naming the first child that is
 * absent.
 */
package com.torbenia.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.order.R;

/**
 * 空资源布局
 */
public final class EmptyViewOrderListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView emptyTips;

  @NonNull
  public final AppCompatTextView toHomeTv;

  private EmptyViewOrderListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView emptyTips, @NonNull AppCompatTextView toHomeTv) {
    this.rootView = rootView;
    this.emptyTips = emptyTips;
    this.toHomeTv = toHomeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the inflater returns the layout's own root for bind; a true
   * attachToParent then needs a non-null parent for addView.
   */
  @NonNull
  public static EmptyViewOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_view_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewOrderListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // emptyTips is looked up before toHomeTv, so if both are absent the message names emptyTips.
    missingId: {
      id = R.id.emptyTips;
      AppCompatTextView emptyTips = ViewBindings.findChildViewById(rootView, id);
      if (emptyTips == null) {
        break missingId;
      }

      id = R.id.toHomeTv;
      AppCompatTextView toHomeTv = ViewBindings.findChildViewById(rootView, id);
      if (toHomeTv == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a root of another class that also
      // lacks a child reports the missing ID, not a ClassCastException.
      return new EmptyViewOrderListBinding((RelativeLayout) rootView, emptyTips, toHomeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
