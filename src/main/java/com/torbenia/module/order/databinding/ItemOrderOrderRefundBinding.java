/*
 * Exposes the item_order_order_refund layout as typed fields: a ConstraintLayout root, an image
 * view, six text views and two PriceTextView views. Both inflate overloads end in bind, which
 * checks all nine children in a fixed order before constructing the binding. As a result, a
 * returned instance always has every field set. A layout lacking any of these ids fails at bind
 * time rather than when a field is used later.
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

import com.torbenia.module.common.widget.PriceTextView;
import com.torbenia.module.order.R;

public final class ItemOrderOrderRefundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final PriceTextView tvPrice;

  @NonNull
  public final PriceTextView tvPriceLine;

  @NonNull
  public final TextView tvSpec;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTagTips;

  private ItemOrderOrderRefundBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPic,
      @NonNull TextView tvBrand, @NonNull TextView tvCount, @NonNull TextView tvDesc,
      @NonNull PriceTextView tvPrice, @NonNull PriceTextView tvPriceLine,
      @NonNull TextView tvSpec, @NonNull TextView tvTag, @NonNull TextView tvTagTips) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvBrand = tvBrand;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.tvPriceLine = tvPriceLine;
    this.tvSpec = tvSpec;
    this.tvTag = tvTag;
    this.tvTagTips = tvTagTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderOrderRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the root detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderOrderRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true, the root is added afterwards with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_order_order_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderOrderRefundBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_price;
      // Assigning to PriceTextView throws ClassCastException if the view under tv_price is of
      // another class; the same holds for tv_price_line.
      PriceTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_line;
      PriceTextView tvPriceLine = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLine == null) {
        break missingId;
      }

      id = R.id.tv_spec;
      TextView tvSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvSpec == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_tag_tips;
      TextView tvTagTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTips == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root must be a ConstraintLayout for this
      // cast.
      return new ItemOrderOrderRefundBinding((ConstraintLayout) rootView, ivPic, tvBrand, tvCount,
          tvDesc, tvPrice, tvPriceLine, tvSpec, tvTag, tvTagTips);
    }
    // getResourceName gives the full package:type/entry name. For example, tv_tag missing after
    // the first seven lookups succeed gives a message ending in id/tv_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
