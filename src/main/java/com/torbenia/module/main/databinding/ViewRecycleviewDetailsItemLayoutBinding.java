/*
 * Binds view_recycleview_details_item_layout, a LinearLayout-rooted layout showing an image, brand
 * and description text, and two PriceTextView fields from the common module. Either inflate
 * overload inflates the layout and calls bind. bind finds five children by id, takes parentView
 * straight from the root, and either builds the binding or throws naming the first id it could not
 * find.
 */
package com.torbenia.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.common.widget.PriceTextView;
import com.torbenia.module.main.R;

public final class ViewRecycleviewDetailsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView brandTv;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final ImageView img;

  /**
   * Both price fields use the common PriceTextView type, so a plain TextView with these ids would
   * fail the cast in bind.
   */
  @NonNull
  public final PriceTextView orignPriceTv;

  /**
   * The root itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final PriceTextView presentPriceTv;

  private ViewRecycleviewDetailsItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView brandTv, @NonNull TextView desTv, @NonNull ImageView img,
      @NonNull PriceTextView orignPriceTv, @NonNull LinearLayout parentView,
      @NonNull PriceTextView presentPriceTv) {
    this.rootView = rootView;
    this.brandTv = brandTv;
    this.desTv = desTv;
    this.img = img;
    this.orignPriceTv = orignPriceTv;
    this.parentView = parentView;
    this.presentPriceTv = presentPriceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecycleviewDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecycleviewDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root, not parent, because attach is false; addView below attaches it
    // when requested.
    View root = inflater.inflate(R.layout.view_recycleview_details_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecycleviewDetailsItemLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.brandTv;
      TextView brandTv = ViewBindings.findChildViewById(rootView, id);
      if (brandTv == null) {
        break missingId;
      }

      id = R.id.desTv;
      TextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.orignPriceTv;
      PriceTextView orignPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (orignPriceTv == null) {
        break missingId;
      }

      // parentView comes from casting the root, so it needs no id check. It sits among the lookups
      // but can never cause the break.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.presentPriceTv;
      PriceTextView presentPriceTv = ViewBindings.findChildViewById(rootView, id);
      // Checked after parentView, yet a miss here still reports R.id.presentPriceTv, since the
      // parentView step never assigns id.
      if (presentPriceTv == null) {
        break missingId;
      }

      return new ViewRecycleviewDetailsItemLayoutBinding((LinearLayout) rootView, brandTv, desTv,
          img, orignPriceTv, parentView, presentPriceTv);
    }
    // Resource name of the failing id, used only to build the message of the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
