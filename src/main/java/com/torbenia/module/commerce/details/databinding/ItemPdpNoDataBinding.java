/*
 * Wraps the empty-state layout, which has no child views the code needs, so binding only checks
 * and keeps the ConstraintLayout root.
 */
package com.torbenia.module.commerce.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbenia.module.commerce.details.R;

public final class ItemPdpNoDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemPdpNoDataBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdpNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdpNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pdp_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdpNoDataBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. The only failure reported is a null root,
    // which the @NonNull annotation does not prevent at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    return new ItemPdpNoDataBinding((ConstraintLayout) rootView);
  }
}
