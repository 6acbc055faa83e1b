/*
 * Binds the cart redemption dialog layout to final typed fields. Its ConstraintLayout root holds a
 * LoadView, a close image, a RecyclerView, four text views and an inner ConstraintLayout. inflate
 * builds the view tree and passes it to bind, which resolves each of the eight children in turn
 * and constructs the binding only when all are found. Otherwise bind throws a NullPointerException
 * naming the first absent id, so a partly filled binding is never returned.
 */
package com.torbenia.module.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.android.loadview.LoadView;
import com.torbenia.module.cart.R;

public final class DialogCartRedemptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadView baseLoadView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvGather;

  @NonNull
  public final TextView tvNumTips;

  @NonNull
  public final TextView tvPriceTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * A nested ConstraintLayout found by id. findChildViewById searches only below the root, so this
   * is never the same object as rootView even though both share the type.
   */
  @NonNull
  public final ConstraintLayout viewBg;

  private DialogCartRedemptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadView baseLoadView, @NonNull ImageView ivClose, @NonNull RecyclerView rvContent,
      @NonNull TextView tvGather, @NonNull TextView tvNumTips, @NonNull TextView tvPriceTips,
      @NonNull TextView tvTitle, @NonNull ConstraintLayout viewBg) {
    this.rootView = rootView;
    this.baseLoadView = baseLoadView;
    this.ivClose = ivClose;
    this.rvContent = rvContent;
    this.tvGather = tvGather;
    this.tvNumTips = tvNumTips;
    this.tvPriceTips = tvPriceTips;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCartRedemptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCartRedemptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root proper layout params while the call still
    // returns the inflated root, not parent. Attaching then happens explicitly below.
    View root = inflater.inflate(R.layout.dialog_cart_redemption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCartRedemptionBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.base_load_view;
      // findChildViewById is generic, so the assignment casts to LoadView. A view with this id but
      // another type throws ClassCastException instead of reaching the null check.
      LoadView baseLoadView = ViewBindings.findChildViewById(rootView, id);
      if (baseLoadView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_gather;
      TextView tvGather = ViewBindings.findChildViewById(rootView, id);
      if (tvGather == null) {
        break missingId;
      }

      id = R.id.tv_num_tips;
      TextView tvNumTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTips == null) {
        break missingId;
      }

      id = R.id.tv_price_tips;
      TextView tvPriceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ConstraintLayout viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // rootView is cast, not checked, so a root other than a ConstraintLayout throws
      // ClassCastException here even after all eight children were found.
      return new DialogCartRedemptionBinding((ConstraintLayout) rootView, baseLoadView, ivClose,
          rvContent, tvGather, tvNumTips, tvPriceTips, tvTitle, viewBg);
    }
    // id still holds the value set just before the failed lookup. If iv_close and tv_title are
    // both absent, the break comes at iv_close, so that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
