/*
 * Binds an ImageView and four TextViews from the item_order_after_sales_address layout to the
 * public fields of an immutable holder. inflate inflates the layout, optionally adds it to a
 * parent, and delegates to bind, which resolves the five ids in order. If all of them are found,
 * the holder is built around the ConstraintLayout root. Otherwise the first missing id is reported
 * by name in a NullPointerException.
 */
package com.torbenia.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.order.R;

/**
 * Fields are never reassigned after construction, and construction happens only once every view
 * has been found.
 */
public final class ItemOrderAfterSalesAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvRecipient;

  @NonNull
  public final TextView tvRecipientTips;

  @NonNull
  public final TextView tvTips;

  private ItemOrderAfterSalesAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvAddress, @NonNull TextView tvRecipient,
      @NonNull TextView tvRecipientTips, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvAddress = tvAddress;
    this.tvRecipient = tvRecipient;
    this.tvRecipientTips = tvRecipientTips;
    this.tvTips = tvTips;
  }

  /**
   * Returns the same object bind received, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated with no parent, so it is neither attached nor given parent-specific
   * layout params.
   */
  @NonNull
  public static ItemOrderAfterSalesAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderAfterSalesAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item root rather than
    // parent, which bind depends on.
    View root = inflater.inflate(R.layout.item_order_after_sales_address, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderAfterSalesAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break here skips the return, and id then names the first view not found. For example, id
    // is R.id.tv_recipient when iv_icon and tv_address were found but tv_recipient was not.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_recipient;
      TextView tvRecipient = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipient == null) {
        break missingId;
      }

      id = R.id.tv_recipient_tips;
      TextView tvRecipientTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipientTips == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemOrderAfterSalesAddressBinding((ConstraintLayout) rootView, ivIcon, tvAddress,
          tvRecipient, tvRecipientTips, tvTips);
    }
    // getResourceName produces the full resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
