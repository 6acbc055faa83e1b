/*
 * Holds typed references to the eight child views of the item_order_after_sale_list layout under a
 * ConstraintLayout root. Among them are a RecyclerView and two plain Views. The inflate overloads
 * inflate that layout and hand the root to bind, and bind can also be called directly on a view
 * inflated elsewhere. bind resolves the ids in declaration order and either returns a fully
 * populated binding or throws, naming the first id it could not find. Nothing here sets text, data
 * or an adapter; callers fill the views after binding.
 */
package com.torbenia.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.order.R;

/**
 * Each public field is final and non-null once constructed, because the private constructor is
 * reached only after every lookup in bind succeeds.
 */
public final class ItemOrderAfterSaleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView afterSaleId;

  /**
   * Found and stored like the other views; any layout manager or adapter is left for the caller to
   * attach.
   */
  @NonNull
  public final RecyclerView afterSaleList;

  @NonNull
  public final TextView afterSaleStatus;

  @NonNull
  public final TextView afterSaleTime;

  @NonNull
  public final TextView afterSaleTips;

  @NonNull
  public final TextView afterSaleTotalPrice;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View topDivider;

  private ItemOrderAfterSaleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView afterSaleId, @NonNull RecyclerView afterSaleList,
      @NonNull TextView afterSaleStatus, @NonNull TextView afterSaleTime,
      @NonNull TextView afterSaleTips, @NonNull TextView afterSaleTotalPrice,
      @NonNull View bottomDivider, @NonNull View topDivider) {
    this.rootView = rootView;
    this.afterSaleId = afterSaleId;
    this.afterSaleList = afterSaleList;
    this.afterSaleStatus = afterSaleStatus;
    this.afterSaleTime = afterSaleTime;
    this.afterSaleTips = afterSaleTips;
    this.afterSaleTotalPrice = afterSaleTotalPrice;
    this.bottomDivider = bottomDivider;
    this.topDivider = topDivider;
  }

  /**
   * Returns the root passed to bind, typed as ConstraintLayout instead of View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without container layout params; the caller is responsible for
   * adding it to a parent.
   */
  @NonNull
  public static ItemOrderAfterSaleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderAfterSaleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the item root itself. Attaching is
    // done separately so that bind still receives that root.
    View root = inflater.inflate(R.layout.item_order_after_sale_list, parent, false);
    // Throws NullPointerException if attachToParent is true while parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView has to be a ConstraintLayout root of this layout; any other view type fails at the
   * cast in the return.
   */
  @NonNull
  public static ItemOrderAfterSaleListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup jumps out of this block to the throw, leaving id set to that lookup's id. If
    // afterSaleId and afterSaleList resolve but afterSaleStatus does not, the message names
    // afterSaleStatus and no later ids are searched.
    missingId: {
      id = R.id.afterSaleId;
      TextView afterSaleId = ViewBindings.findChildViewById(rootView, id);
      if (afterSaleId == null) {
        break missingId;
      }

      id = R.id.afterSaleList;
      RecyclerView afterSaleList = ViewBindings.findChildViewById(rootView, id);
      if (afterSaleList == null) {
        break missingId;
      }

      id = R.id.afterSaleStatus;
      TextView afterSaleStatus = ViewBindings.findChildViewById(rootView, id);
      if (afterSaleStatus == null) {
        break missingId;
      }

      id = R.id.afterSaleTime;
      TextView afterSaleTime = ViewBindings.findChildViewById(rootView, id);
      if (afterSaleTime == null) {
        break missingId;
      }

      id = R.id.afterSaleTips;
      TextView afterSaleTips = ViewBindings.findChildViewById(rootView, id);
      if (afterSaleTips == null) {
        break missingId;
      }

      id = R.id.afterSaleTotalPrice;
      TextView afterSaleTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (afterSaleTotalPrice == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Only reached when all eight lookups returned views.
      return new ItemOrderAfterSaleListBinding((ConstraintLayout) rootView, afterSaleId,
          afterSaleList, afterSaleStatus, afterSaleTime, afterSaleTips, afterSaleTotalPrice,
          bottomDivider, topDivider);
    }
    // Turns the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
