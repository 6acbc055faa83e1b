/*
 * Binds the item_user_vip_icon layout, whose root is itself a single ImageView. bind performs no
 * id lookup, so the binding's ivIcon field is the very same object as its root.
 */
package com.torbenia.module.account.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbenia.module.account.user.R;

public final class ItemUserVipIconBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivIcon;

  private ItemUserVipIconBinding(@NonNull ImageView rootView, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserVipIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserVipIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_vip_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserVipIconBinding bind(@NonNull View rootView) {
    // Explicit check despite the @NonNull annotation, because bind is public and the annotation is
    // not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made; a root that is not an ImageView throws ClassCastException here
    // rather than a missing-view exception.
    ImageView ivIcon = (ImageView) rootView;

    return new ItemUserVipIconBinding((ImageView) rootView, ivIcon);
  }
}
