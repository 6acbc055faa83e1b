/*
 * Binds the item_refund_reson_item_layout layout, giving typed access to its RelativeLayout root,
 * an image view and a text view. bind serves both inflate overloads and also callers that already
 * hold an inflated row. It resolves chooseImg, then resonaTv, and constructs the binding only when
 * both exist.
 */
package com.torbenia.module.order.databinding;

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

import com.torbenia.module.order.R;

public final class ItemRefundResonItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chooseImg;

  @NonNull
  public final TextView resonaTv;

  private ItemRefundResonItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chooseImg, @NonNull TextView resonaTv) {
    this.rootView = rootView;
    this.chooseImg = chooseImg;
    this.resonaTv = resonaTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRefundResonItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRefundResonItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always deferred here so bind receives the inflated root itself; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_refund_reson_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRefundResonItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // chooseImg is searched first, so if both views are absent the exception names chooseImg.
      id = R.id.chooseImg;
      ImageView chooseImg = ViewBindings.findChildViewById(rootView, id);
      if (chooseImg == null) {
        break missingId;
      }

      id = R.id.resonaTv;
      TextView resonaTv = ViewBindings.findChildViewById(rootView, id);
      if (resonaTv == null) {
        break missingId;
      }

      return new ItemRefundResonItemLayoutBinding((RelativeLayout) rootView, chooseImg, resonaTv);
    }
    // Reached only through a break, with id holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
