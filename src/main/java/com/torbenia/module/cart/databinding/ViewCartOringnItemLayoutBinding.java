/*
 * Binds layout view_cart_oringn_item_layout, giving typed access to its RelativeLayout root, a
 * RecyclerView and a plain View named line. Both inflate methods end in bind after optionally
 * attaching the new root to a parent. bind returns an instance only when both child views are
 * found under the root, and a missing one raises a NullPointerException carrying its resource
 * name.
 */
package com.torbenia.module.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.cart.R;

public final class ViewCartOringnItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView commonRecyclerView;

  @NonNull
  public final View line;

  private ViewCartOringnItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView commonRecyclerView, @NonNull View line) {
    this.rootView = rootView;
    this.commonRecyclerView = commonRecyclerView;
    this.line = line;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCartOringnItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCartOringnItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching afterwards through addView keeps
    // the inflated root, not the parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.view_cart_oringn_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCartOringnItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.commonRecyclerView;
      // The lookup covers the root's children and everything below them, so a RecyclerView nested
      // at any depth is found, but the root itself is never matched.
      RecyclerView commonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commonRecyclerView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      return new ViewCartOringnItemLayoutBinding((RelativeLayout) rootView, commonRecyclerView,
          line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
