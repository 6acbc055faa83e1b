/*
 * Binds the order fragment layout, whose root is the module's NestedScrollableHost holding a
 * SmartRefreshLayout and a RecyclerView. bind finds both children by ID and then casts the root. A
 * missing child stops it with a NullPointerException naming the ID, and a root of another class
 * fails the cast with ClassCastException.
 */
package com.torbenia.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.order.R;
import com.torbenia.module.order.view.NestedScrollableHost;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 订单布局
 */
public final class FragmentOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollableHost rootView;

  @NonNull
  public final SmartRefreshLayout baseRefreshView;

  @NonNull
  public final RecyclerView recycleView;

  private FragmentOrderLayoutBinding(@NonNull NestedScrollableHost rootView,
      @NonNull SmartRefreshLayout baseRefreshView, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.baseRefreshView = baseRefreshView;
    this.recycleView = recycleView;
  }

  /**
   * Narrows the return type to NestedScrollableHost, so callers can use the root as that type
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollableHost getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root for bind; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The layout IDs use snake_case while the fields use camelCase, so renaming a field does not
      // change which ID bind searches for.
      id = R.id.base_refresh_view;
      SmartRefreshLayout baseRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (baseRefreshView == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      return new FragmentOrderLayoutBinding((NestedScrollableHost) rootView, baseRefreshView,
          recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
