/*
 * Binds the pay-result header layout, a RelativeLayout root holding five text views and an image,
 * to final typed fields. inflate creates the view tree and hands it to bind. bind looks up each
 * child in a fixed order and either builds the binding or throws, naming the first id it could not
 * find. The private constructor sets every field once, so a binding stays tied to the tree it was
 * built from.
 */
package com.torbenia.module.cart.databinding;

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

import com.torbenia.module.cart.R;

public final class ActivityPayResultLayoutHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView detailsTv;

  @NonNull
  public final TextView homeTv;

  @NonNull
  public final TextView payResultPointTv;

  @NonNull
  public final TextView payResultTv;

  /**
   * Same object as rootView: bind assigns the root itself here rather than looking up a child.
   */
  @NonNull
  public final RelativeLayout payStatusRl;

  @NonNull
  public final TextView payTips;

  @NonNull
  public final ImageView resultImg;

  private ActivityPayResultLayoutHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView detailsTv, @NonNull TextView homeTv, @NonNull TextView payResultPointTv,
      @NonNull TextView payResultTv, @NonNull RelativeLayout payStatusRl,
      @NonNull TextView payTips, @NonNull ImageView resultImg) {
    this.rootView = rootView;
    this.detailsTv = detailsTv;
    this.homeTv = homeTv;
    this.payResultPointTv = payResultPointTv;
    this.payResultTv = payResultTv;
    this.payStatusRl = payStatusRl;
    this.payTips = payTips;
    this.resultImg = resultImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayResultLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayResultLayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the view is attached afterwards only when
    // asked. Passing true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.activity_pay_result_layout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayResultLayoutHeaderBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.detailsTv;
      TextView detailsTv = ViewBindings.findChildViewById(rootView, id);
      if (detailsTv == null) {
        break missingId;
      }

      id = R.id.homeTv;
      TextView homeTv = ViewBindings.findChildViewById(rootView, id);
      if (homeTv == null) {
        break missingId;
      }

      id = R.id.payResultPointTv;
      TextView payResultPointTv = ViewBindings.findChildViewById(rootView, id);
      if (payResultPointTv == null) {
        break missingId;
      }

      id = R.id.payResultTv;
      TextView payResultTv = ViewBindings.findChildViewById(rootView, id);
      if (payResultTv == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so this step can never cause a
      // missing-id failure. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout payStatusRl = (RelativeLayout) rootView;

      id = R.id.payTips;
      TextView payTips = ViewBindings.findChildViewById(rootView, id);
      if (payTips == null) {
        break missingId;
      }

      id = R.id.resultImg;
      ImageView resultImg = ViewBindings.findChildViewById(rootView, id);
      if (resultImg == null) {
        break missingId;
      }

      return new ActivityPayResultLayoutHeaderBinding((RelativeLayout) rootView, detailsTv, homeTv,
          payResultPointTv, payResultTv, payStatusRl, payTips, resultImg);
    }
    // Order matters for the message. With both homeTv and payTips absent, the break happens at
    // homeTv, so id still holds homeTv's value and getResourceName reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
