/*
 * Wraps the shopper row layout, whose root is a RelativeLayout, and exposes an address text view,
 * an image, a nested RecyclerView and a LinearLayoutCompat as fields. The inflate methods inflate
 * the layout and pass the root to bind, which can also be used on a view inflated elsewhere. bind
 * checks addressTv, img, recycleDetailView and tagLl in that order and stops at the first one that
 * is absent, throwing with its resource name.
 */
package com.torbenia.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.main.R;

public final class ViewRecycleviewShopperItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ImageView img;

  /**
   * A second list nested inside this row; only the reference is held here, and no adapter or
   * layout manager is set.
   */
  @NonNull
  public final RecyclerView recycleDetailView;

  @NonNull
  public final LinearLayoutCompat tagLl;

  private ViewRecycleviewShopperItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addressTv, @NonNull ImageView img,
      @NonNull RecyclerView recycleDetailView, @NonNull LinearLayoutCompat tagLl) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.img = img;
    this.recycleDetailView = recycleDetailView;
    this.tagLl = tagLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecycleviewShopperItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecycleviewShopperItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only uses parent for layout params, and attaching is left
    // to the branch below.
    View root = inflater.inflate(R.layout.view_recycleview_shopper_item_layout, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecycleviewShopperItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addressTv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      // The id name img is also used in the shopper details layout; the lookup is scoped to this
      // root, so the two do not clash.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.recycleDetailView;
      RecyclerView recycleDetailView = ViewBindings.findChildViewById(rootView, id);
      if (recycleDetailView == null) {
        break missingId;
      }

      id = R.id.tagLl;
      LinearLayoutCompat tagLl = ViewBindings.findChildViewById(rootView, id);
      if (tagLl == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ViewRecycleviewShopperItemLayoutBinding((RelativeLayout) rootView, addressTv, img,
          recycleDetailView, tagLl);
    }
    // If tagLl alone is missing, the first three lookups pass and the message names tagLl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
