/*
 * Wraps the view_collects_item_layout layout: a RelativeLayout root holding an inner content
 * RelativeLayout, a delete FrameLayout and delete text view, brand, description and invalid-state
 * text views, an image, a divider view and two PriceTextView instances. The inflate overloads
 * build the layout and pass the root to bind, which resolves eleven children by id in a fixed
 * order and throws naming the first absent one. The root is stored twice, in the private rootView_
 * returned by getRoot and in the public rootView field, and both refer to the same object.
 */
package com.torbenia.module.account.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.account.setting.R;
import com.torbenia.module.common.widget.PriceTextView;

public final class ViewCollectsItemLayoutBinding implements ViewBinding {
  /**
   * Backs getRoot; the trailing underscore keeps it apart from the public rootView field, which
   * holds the same view.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final TextView brandTv;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final FrameLayout deleteFl;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final ImageView detailImg;

  /**
   * Typed as plain View, so callers get only View methods on the divider without a cast of their
   * own.
   */
  @NonNull
  public final View divideView;

  @NonNull
  public final TextView invalidTipsTv;

  @NonNull
  public final TextView invalidTv;

  @NonNull
  public final PriceTextView officePriceTv;

  @NonNull
  public final PriceTextView priceTv;

  /**
   * Set from the same cast root as rootView_, not from an id lookup, so it needs no entry among
   * bind's checks and is never a separate child view.
   */
  @NonNull
  public final RelativeLayout rootView;

  private ViewCollectsItemLayoutBinding(@NonNull RelativeLayout rootView_,
      @NonNull TextView brandTv, @NonNull RelativeLayout contentView,
      @NonNull FrameLayout deleteFl, @NonNull TextView deleteTv, @NonNull TextView desTv,
      @NonNull ImageView detailImg, @NonNull View divideView, @NonNull TextView invalidTipsTv,
      @NonNull TextView invalidTv, @NonNull PriceTextView officePriceTv,
      @NonNull PriceTextView priceTv, @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.brandTv = brandTv;
    this.contentView = contentView;
    this.deleteFl = deleteFl;
    this.deleteTv = deleteTv;
    this.desTv = desTv;
    this.detailImg = detailImg;
    this.divideView = divideView;
    this.invalidTipsTv = invalidTipsTv;
    this.invalidTv = invalidTv;
    this.officePriceTv = officePriceTv;
    this.priceTv = priceTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ViewCollectsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCollectsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; when attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.view_collects_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCollectsItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup so the shared error path after the block reports
    // exactly the view that failed; if detailImg is missing, brandTv through desTv were found, the
    // message names detailImg, and the later ids are never checked.
    missingId: {
      id = R.id.brandTv;
      TextView brandTv = ViewBindings.findChildViewById(rootView, id);
      if (brandTv == null) {
        break missingId;
      }

      id = R.id.contentView;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.deleteFl;
      FrameLayout deleteFl = ViewBindings.findChildViewById(rootView, id);
      if (deleteFl == null) {
        break missingId;
      }

      id = R.id.deleteTv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.desTv;
      TextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.detailImg;
      ImageView detailImg = ViewBindings.findChildViewById(rootView, id);
      if (detailImg == null) {
        break missingId;
      }

      id = R.id.divideView;
      View divideView = ViewBindings.findChildViewById(rootView, id);
      if (divideView == null) {
        break missingId;
      }

      id = R.id.invalidTipsTv;
      TextView invalidTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (invalidTipsTv == null) {
        break missingId;
      }

      id = R.id.invalidTv;
      TextView invalidTv = ViewBindings.findChildViewById(rootView, id);
      if (invalidTv == null) {
        break missingId;
      }

      id = R.id.officePriceTv;
      // The lookup's type comes from the assignment, so a view with this id of another class fails
      // with ClassCastException rather than the missing-id error.
      PriceTextView officePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (officePriceTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      PriceTextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // Both root fields come from this one cast, so the constructor receives the same
      // RelativeLayout as its first and last arguments.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      return new ViewCollectsItemLayoutBinding((RelativeLayout) rootView, brandTv, contentView,
          deleteFl, deleteTv, desTv, detailImg, divideView, invalidTipsTv, invalidTv, officePriceTv,
          priceTv, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
