/*
 * Binds the views of the refund-reason layout so callers can use them as typed fields. Either
 * inflate creates the layout and hands the new tree to bind, or bind is called on a tree inflated
 * elsewhere. bind looks up each required child by ID and stops at the first one absent, so a
 * returned binding never has a null field. The root appears twice, as the private root behind
 * getRoot and as the public rootView field, both the same RelativeLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.order.R;

public final class FragmentRefundReasonLayoutBinding implements androidx.viewbinding.ViewBinding {

  @NonNull public final RelativeLayout bottomLl;

  @NonNull public final ImageView closeImg;

  @NonNull public final TextView confirmTv;

  @NonNull public final RecyclerView recycleView;

  @NonNull public final TextView refundTitle;

  /**
   * Returned by getRoot; it holds the same object as the public rootView field.
   */
  @NonNull private final RelativeLayout root;

  @NonNull public final RelativeLayout rootView;

  private FragmentRefundReasonLayoutBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout bottomLl, @NonNull ImageView closeImg, @NonNull TextView confirmTv,
      @NonNull RecyclerView recycleView, @NonNull TextView refundTitle,
      @NonNull RelativeLayout rootView) {
    this.root = root;
    this.bottomLl = bottomLl;
    this.closeImg = closeImg;
    this.confirmTv = confirmTv;
    this.recycleView = recycleView;
    this.refundTitle = refundTitle;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentRefundReasonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRefundReasonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; attaching
    // happens through addView below, and attachToParent true therefore needs a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_refund_reason_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefundReasonLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is set before every lookup, so when a lookup returns null and the block breaks, id still
    // names that view; e.g. with closeImg absent, bottomLl is found, closeImg returns null, and
    // the message carries the resource name of R.id.closeImg.
    missingId: {
      id = R.id.bottomLl;
      RelativeLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refundTitle;
      TextView refundTitle = ViewBindings.findChildViewById(rootView, id);
      if (refundTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the tree's root is not a RelativeLayout; both root
      // fields receive this one view.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      return new FragmentRefundReasonLayoutBinding((RelativeLayout) rootView, bottomLl, closeImg,
          confirmTv, recycleView, refundTitle, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
