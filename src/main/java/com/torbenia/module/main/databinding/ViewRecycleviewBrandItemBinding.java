/*
 * Binds view_recycleview_brand_item, a layout whose root is itself a TextView, so the binding
 * exposes that one view twice: through getRoot and as brandTv. inflate funnels into bind, which
 * does no child lookups.
 */
package com.torbenia.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbenia.module.main.R;

public final class ViewRecycleviewBrandItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView brandTv;

  private ViewRecycleviewBrandItemBinding(@NonNull TextView rootView, @NonNull TextView brandTv) {
    this.rootView = rootView;
    this.brandTv = brandTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecycleviewBrandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecycleviewBrandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recycleview_brand_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecycleviewBrandItemBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this guard a null root would pass the casts below
    // and yield a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // brandTv is the root itself; a root of any other view type throws ClassCastException here.
    TextView brandTv = (TextView) rootView;

    return new ViewRecycleviewBrandItemBinding((TextView) rootView, brandTv);
  }
}
