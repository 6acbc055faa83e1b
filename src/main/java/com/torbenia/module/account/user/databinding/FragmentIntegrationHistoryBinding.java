/*
 * Binds the fragment_integration_history layout, whose root is a SmartRefreshLayout wrapping a
 * RecyclerView. inflate creates the view tree and hands it to bind. bind resolves the child list
 * by ID and reuses the root itself as historyRefresh, so getRoot() and historyRefresh return the
 * same object.
 */
package com.torbenia.module.account.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.account.user.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentIntegrationHistoryBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final SmartRefreshLayout historyRefresh;

  private FragmentIntegrationHistoryBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView historyRecyclerView, @NonNull SmartRefreshLayout historyRefresh) {
    this.rootView = rootView;
    this.historyRecyclerView = historyRecyclerView;
    this.historyRefresh = historyRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntegrationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntegrationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout root even when a parent is given, and
    // addView below does the attaching only when asked.
    View root = inflater.inflate(R.layout.fragment_integration_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntegrationHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.historyRecyclerView;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      // The refresh layout is the root view, so it is taken by cast.
      // ViewBindings.findChildViewById searches only below the root and would not find it by ID.
      SmartRefreshLayout historyRefresh = (SmartRefreshLayout) rootView;

      return new FragmentIntegrationHistoryBinding((SmartRefreshLayout) rootView,
          historyRecyclerView, historyRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
