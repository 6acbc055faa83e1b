/*
 * Turns the pop_pay_item_layout row into an object whose final fields hold a RelativeLayout root,
 * an icon, a name label and a status image. inflate creates the tree, then bind finds the three
 * children by id in declaration order. bind returns a binding only when all three are present and
 * otherwise throws, naming the first one missing.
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

public final class PopPayItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView payImg;

  @NonNull
  public final TextView payNameTv;

  @NonNull
  public final ImageView payStatusImg;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private PopPayItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView payImg,
      @NonNull TextView payNameTv, @NonNull ImageView payStatusImg) {
    this.rootView = rootView;
    this.payImg = payImg;
    this.payNameTv = payNameTv;
    this.payStatusImg = payStatusImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPayItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPayItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens through addView below, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.pop_pay_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPayItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A break leaves id on the failed lookup, so a row missing both payNameTv and payStatusImg is
    // reported as missing payNameTv.
    missingId: {
      id = R.id.payImg;
      ImageView payImg = ViewBindings.findChildViewById(rootView, id);
      if (payImg == null) {
        break missingId;
      }

      id = R.id.payNameTv;
      TextView payNameTv = ViewBindings.findChildViewById(rootView, id);
      if (payNameTv == null) {
        break missingId;
      }

      id = R.id.payStatusImg;
      ImageView payStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (payStatusImg == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top element is not a RelativeLayout, even
      // when all three children were found.
      return new PopPayItemLayoutBinding((RelativeLayout) rootView, payImg, payNameTv,
          payStatusImg);
    }
    // The name comes from the view's own Resources, so it resolves ids in this module's R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
