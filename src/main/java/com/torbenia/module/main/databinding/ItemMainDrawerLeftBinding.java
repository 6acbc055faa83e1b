/*
 * Binds a layout whose only view is its FrameLayout root, which is exposed both by getRoot and as
 * shopperFl. bind does no id lookups, so it can fail only on a null root or a root of another
 * type.
 */
package com.torbenia.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbenia.module.main.R;

public final class ItemMainDrawerLeftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root; no child is looked up.
   */
  @NonNull
  public final FrameLayout shopperFl;

  private ItemMainDrawerLeftBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout shopperFl) {
    this.rootView = rootView;
    this.shopperFl = shopperFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainDrawerLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainDrawerLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_drawer_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainDrawerLeftBinding bind(@NonNull View rootView) {
    // An explicit check, because with no lookups nothing else would catch a null root before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout shopperFl = (FrameLayout) rootView;

    return new ItemMainDrawerLeftBinding((FrameLayout) rootView, shopperFl);
  }
}
