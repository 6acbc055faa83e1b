/*
 * Turns the view_cart_couple_layout resource into an object whose final fields hold the
 * RelativeLayout root and its parts. These are three RecyclerViews, several text labels, a choose
 * image, a title row and two line views. inflate builds the tree and passes it to bind. bind looks
 * up all eleven children by id in declaration order and throws if any is absent, naming the first
 * it could not find. The root is not stored under any child field; getRoot is the only way to
 * reach it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.cart.R;

public final class ViewCartCoupleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The first of three RecyclerViews; each is found by its own id, so they stay separate and none
   * is ever bound in another's place.
   */
  @NonNull
  public final RecyclerView addedRecyclerView;

  @NonNull
  public final RecyclerView allChooseRecyclerView;

  @NonNull
  public final TextView changeTipsTv;

  @NonNull
  public final TextView changeTv;

  @NonNull
  public final ImageView chooseImg;

  @NonNull
  public final RecyclerView commonRecyclerView;

  @NonNull
  public final TextView couponInfoTv;

  @NonNull
  public final TextView goToChangeTv;

  /**
   * Declared as a plain View, so the element under this id can be any widget type; the same holds
   * for lineBottom.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final RelativeLayout titleRl;

  /**
   * Private, so a binding exists only after bind has found every child, and each field is non-null
   * from construction on.
   */
  private ViewCartCoupleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView addedRecyclerView, @NonNull RecyclerView allChooseRecyclerView,
      @NonNull TextView changeTipsTv, @NonNull TextView changeTv, @NonNull ImageView chooseImg,
      @NonNull RecyclerView commonRecyclerView, @NonNull TextView couponInfoTv,
      @NonNull TextView goToChangeTv, @NonNull View line, @NonNull View lineBottom,
      @NonNull RelativeLayout titleRl) {
    this.rootView = rootView;
    this.addedRecyclerView = addedRecyclerView;
    this.allChooseRecyclerView = allChooseRecyclerView;
    this.changeTipsTv = changeTipsTv;
    this.changeTv = changeTv;
    this.chooseImg = chooseImg;
    this.commonRecyclerView = commonRecyclerView;
    this.couponInfoTv = couponInfoTv;
    this.goToChangeTv = goToChangeTv;
    this.line = line;
    this.lineBottom = lineBottom;
    this.titleRl = titleRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCartCoupleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCartCoupleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; the addView below attaches, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_cart_couple_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCartCoupleLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each failed lookup breaks here with id on that view. addedRecyclerView is checked first and
    // titleRl last, so if both are absent the message names addedRecyclerView.
    missingId: {
      id = R.id.addedRecyclerView;
      RecyclerView addedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addedRecyclerView == null) {
        break missingId;
      }

      id = R.id.allChooseRecyclerView;
      RecyclerView allChooseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (allChooseRecyclerView == null) {
        break missingId;
      }

      id = R.id.changeTipsTv;
      TextView changeTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (changeTipsTv == null) {
        break missingId;
      }

      id = R.id.changeTv;
      TextView changeTv = ViewBindings.findChildViewById(rootView, id);
      if (changeTv == null) {
        break missingId;
      }

      id = R.id.chooseImg;
      ImageView chooseImg = ViewBindings.findChildViewById(rootView, id);
      if (chooseImg == null) {
        break missingId;
      }

      id = R.id.commonRecyclerView;
      RecyclerView commonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commonRecyclerView == null) {
        break missingId;
      }

      id = R.id.couponInfoTv;
      TextView couponInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (couponInfoTv == null) {
        break missingId;
      }

      id = R.id.goToChangeTv;
      TextView goToChangeTv = ViewBindings.findChildViewById(rootView, id);
      if (goToChangeTv == null) {
        break missingId;
      }

      id = R.id.line;
      // The lookup result is assigned to a View, so no cast can fail on this step; only a null
      // result ends binding.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.titleRl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a RelativeLayout throws
      // ClassCastException after all eleven lookups have succeeded.
      return new ViewCartCoupleLayoutBinding((RelativeLayout) rootView, addedRecyclerView,
          allChooseRecyclerView, changeTipsTv, changeTv, chooseImg, commonRecyclerView,
          couponInfoTv, goToChangeTv, line, lineBottom, titleRl);
    }
    // getResourceName returns the package:id/entry form of the first missing id, which the thrown
    // NullPointerException carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
