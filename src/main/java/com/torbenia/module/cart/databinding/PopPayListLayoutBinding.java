/*
 * Turns the pop_pay_list_layout resource, whose root is a FrameLayout, into an object of final
 * fields. They cover a close image, a title and title view, price and pay labels, a pay-time row
 * with its text, two tip labels and a RecyclerView. inflate builds the tree and passes it to bind.
 * bind looks up eleven children by id in declaration order, with the root cast taking the place of
 * one lookup, and throws if any is absent, naming it. getRoot and rootId return the same
 * FrameLayout.
 */
package com.torbenia.module.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.cart.R;

public final class PopPayListLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final RelativeLayout detailParentRl;

  @NonNull
  public final TextView payLeftTips;

  @NonNull
  public final TextView payRightTips;

  /**
   * Declared as a LinearLayout: the generic lookup result is cast to this type when assigned, so a
   * differently typed element under this id throws ClassCastException.
   */
  @NonNull
  public final LinearLayout payTimeRl;

  @NonNull
  public final TextView payTimeTv;

  @NonNull
  public final TextView payTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Set to the root in bind rather than found by lookup, so it is the same object as getRoot().
   */
  @NonNull
  public final FrameLayout rootId;

  @NonNull
  public final TextView title;

  /**
   * Declared as a plain View, so any widget type with this id is accepted.
   */
  @NonNull
  public final View titleView;

  private PopPayListLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeImg,
      @NonNull RelativeLayout detailParentRl, @NonNull TextView payLeftTips,
      @NonNull TextView payRightTips, @NonNull LinearLayout payTimeRl, @NonNull TextView payTimeTv,
      @NonNull TextView payTv, @NonNull TextView priceTv, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout rootId, @NonNull TextView title, @NonNull View titleView) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.detailParentRl = detailParentRl;
    this.payLeftTips = payLeftTips;
    this.payRightTips = payRightTips;
    this.payTimeRl = payTimeRl;
    this.payTimeTv = payTimeTv;
    this.payTv = payTv;
    this.priceTv = priceTv;
    this.recyclerView = recyclerView;
    this.rootId = rootId;
    this.title = title;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPayListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPayListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens below, and a true attachToParent with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.pop_pay_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPayListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Every null result breaks to the throw with id still on that lookup; with closeImg checked
    // first, a layout missing both closeImg and priceTv reports closeImg.
    missingId: {
      id = R.id.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.detailParentRl;
      RelativeLayout detailParentRl = ViewBindings.findChildViewById(rootView, id);
      if (detailParentRl == null) {
        break missingId;
      }

      id = R.id.payLeftTips;
      TextView payLeftTips = ViewBindings.findChildViewById(rootView, id);
      if (payLeftTips == null) {
        break missingId;
      }

      id = R.id.payRightTips;
      TextView payRightTips = ViewBindings.findChildViewById(rootView, id);
      if (payRightTips == null) {
        break missingId;
      }

      id = R.id.payTimeRl;
      LinearLayout payTimeRl = ViewBindings.findChildViewById(rootView, id);
      if (payTimeRl == null) {
        break missingId;
      }

      id = R.id.payTimeTv;
      TextView payTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (payTimeTv == null) {
        break missingId;
      }

      id = R.id.payTv;
      TextView payTv = ViewBindings.findChildViewById(rootView, id);
      if (payTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // findChildViewById only searches the root's children, so the root is cast directly. This
      // step sits between recyclerView and title but leaves id unchanged; a non-FrameLayout root
      // throws ClassCastException, not the missing-view exception.
      FrameLayout rootId = (FrameLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new PopPayListLayoutBinding((FrameLayout) rootView, closeImg, detailParentRl,
          payLeftTips, payRightTips, payTimeRl, payTimeTv, payTv, priceTv, recyclerView, rootId,
          title, titleView);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
