/*
 * Wraps the item_coupon_list_child_history layout, a FrameLayout root holding historyStatusIV.
 * inflate() creates the tree, and bind() resolves that image view by id, failing with its resource
 * name when the layout lacks it.
 */
package com.torbenia.module.coupon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.coupon.R;

public final class ItemCouponListChildHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView historyStatusIV;

  private ItemCouponListChildHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView historyStatusIV) {
    this.rootView = rootView;
    this.historyStatusIV = historyStatusIV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponListChildHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponListChildHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the layout root as the return value. parent, when present, supplies its layout params
    // and gets the root only if attachToParent is set.
    View root = inflater.inflate(R.layout.item_coupon_list_child_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponListChildHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only historyStatusIV is required, so any failure names it.
    missingId: {
      id = R.id.historyStatusIV;
      ImageView historyStatusIV = ViewBindings.findChildViewById(rootView, id);
      if (historyStatusIV == null) {
        break missingId;
      }

      // Expects the root to be a FrameLayout.
      return new ItemCouponListChildHistoryBinding((FrameLayout) rootView, historyStatusIV);
    }
    // getResourceName maps the id to its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
