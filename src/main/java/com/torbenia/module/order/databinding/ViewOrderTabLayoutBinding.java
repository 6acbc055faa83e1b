/*
 * Gives typed access to the view_order_tab_layout layout: its FrameLayout root and one required
 * text view. The inflate overloads create the tree and hand it to bind, which looks up the single
 * child and constructs the binding.
 */
package com.torbenia.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.order.R;

public final class ViewOrderTabLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvTab;

  private ViewOrderTabLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvTab) {
    this.rootView = rootView;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; attaching is done below by addView when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_order_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderTabLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.tv_tab;
    AppCompatTextView tvTab = ViewBindings.findChildViewById(rootView, id);
    // A missing tv_tab throws here, with the id given by its full resource name, before the
    // FrameLayout cast is attempted.
    if (tvTab == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewOrderTabLayoutBinding((FrameLayout) rootView, tvTab);
  }
}
