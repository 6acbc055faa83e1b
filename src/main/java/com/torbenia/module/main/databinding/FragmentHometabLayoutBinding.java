/*
 * Binds the home tab layout, whose root is a SmartRefreshLayout containing a RecyclerView.
 * Inflation always goes through bind, which checks only the RecyclerView by id and reuses the root
 * itself as the refresh layout.
 */
package com.torbenia.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * After construction getRoot and refreshLayout refer to the same SmartRefreshLayout object.
 */
public final class FragmentHometabLayoutBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rcyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentHometabLayoutBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView rcyView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.rcyView = rcyView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHometabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHometabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params; attaching is handled by addView
    // below.
    View root = inflater.inflate(R.layout.fragment_hometab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHometabLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // This is the only id looked up, so it is the only name the missing-view error can report.
      id = R.id.rcyView;
      RecyclerView rcyView = ViewBindings.findChildViewById(rootView, id);
      if (rcyView == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than by lookup, so a root of any other type throws
      // ClassCastException here instead of the missing-view error.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentHometabLayoutBinding((SmartRefreshLayout) rootView, rcyView,
          refreshLayout);
    }
    // Reached only when rcyView was not found, so id always holds R.id.rcyView at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
