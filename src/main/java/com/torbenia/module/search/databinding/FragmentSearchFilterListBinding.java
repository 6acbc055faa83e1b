/*
 * Binds R.layout.fragment_search_filter_list, a ConstraintLayout root holding one RecyclerView,
 * filterRv; inflate builds the tree and bind fails with the id's name if filterRv is absent.
 */
package com.torbenia.module.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.search.R;

public final class FragmentSearchFilterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView filterRv;

  private FragmentSearchFilterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView filterRv) {
    this.rootView = rootView;
    this.filterRv = filterRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false for the inflater, so the parent only supplies layout params; the root is
    // added with addView when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchFilterListBinding bind(@NonNull View rootView) {
    // A single lookup needs no labeled block; a failure is reported at once with the id's resource
    // name.
    int id = R.id.filterRv;
    RecyclerView filterRv = ViewBindings.findChildViewById(rootView, id);
    if (filterRv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
    return new FragmentSearchFilterListBinding((ConstraintLayout) rootView, filterRv);
  }
}
