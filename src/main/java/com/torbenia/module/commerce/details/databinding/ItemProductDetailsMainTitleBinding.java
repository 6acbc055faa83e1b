/*
 * Holds the title bar views of the product page, two icons and a tab strip, under a
 * ConstraintLayout root. inflate creates the tree and hands it to bind. bind resolves the children
 * in a fixed order and returns the holder, or throws with the resource name of the first id it
 * could not find.
 */
package com.torbenia.module.commerce.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.commerce.details.R;
import com.google.android.material.tabs.TabLayout;

public final class ItemProductDetailsMainTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivShare;

  /**
   * A Material Components TabLayout; its tabs are not set here.
   */
  @NonNull
  public final TabLayout tlSpec;

  private ItemProductDetailsMainTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCollection, @NonNull ImageView ivShare, @NonNull TabLayout tlSpec) {
    this.rootView = rootView;
    this.ivCollection = ivCollection;
    this.ivShare = ivShare;
    this.tlSpec = tlSpec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailsMainTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailsMainTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as this bar's root, and adding it to the parent
    // is done only on request.
    View root = inflater.inflate(R.layout.item_product_details_main_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailsMainTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is iv_collection, iv_share, tl_spec. A view with the tl_spec id that is not a
    // TabLayout throws ClassCastException at the assignment, not the missing-view error.
    missingId: {
      id = R.id.iv_collection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tl_spec;
      TabLayout tlSpec = ViewBindings.findChildViewById(rootView, id);
      if (tlSpec == null) {
        break missingId;
      }

      // Built only after all three lookups succeed. The root must be a ConstraintLayout for the
      // cast.
      return new ItemProductDetailsMainTitleBinding((ConstraintLayout) rootView, ivCollection,
          ivShare, tlSpec);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
