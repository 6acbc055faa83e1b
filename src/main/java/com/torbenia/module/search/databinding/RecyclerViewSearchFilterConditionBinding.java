/*
 * Wraps the recycler_view_search_filter_condition layout, whose root is itself the only view: a
 * TextView with no children to look up. inflate creates the root unattached and adds it to parent
 * when attachToParent is true. bind only checks for null and casts.
 */
package com.torbenia.module.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbenia.module.search.R;

public final class RecyclerViewSearchFilterConditionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private RecyclerViewSearchFilterConditionBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewSearchFilterConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewSearchFilterConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_view_search_filter_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewSearchFilterConditionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException; there is no id lookup, so
    // no missing-id message.
    return new RecyclerViewSearchFilterConditionBinding((TextView) rootView);
  }
}
