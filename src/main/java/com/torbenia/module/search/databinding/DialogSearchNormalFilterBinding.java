/*
 * Binds R.layout.dialog_search_normal_filter: two TextViews, a plain View and a RecyclerView under
 * a ConstraintLayout root. inflate creates the tree and forwards it to bind, and bind can also be
 * used on a tree built elsewhere. bind finds the four views in order and throws a
 * NullPointerException naming the first id it misses, so every field of a built binding is
 * non-null.
 */
package com.torbenia.module.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.search.R;

public final class DialogSearchNormalFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClearFilterCondition;

  @NonNull
  public final TextView btnSubmitFilterCondition;

  /**
   * Held as a plain View, so it has only View methods, such as visibility and click listeners,
   * without a cast.
   */
  @NonNull
  public final View filterIndicatorBtn;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private so that only bind, after all four lookups succeed, can create an instance.
   */
  private DialogSearchNormalFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnClearFilterCondition, @NonNull TextView btnSubmitFilterCondition,
      @NonNull View filterIndicatorBtn, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnClearFilterCondition = btnClearFilterCondition;
    this.btnSubmitFilterCondition = btnSubmitFilterCondition;
    this.filterIndicatorBtn = filterIndicatorBtn;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchNormalFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attach is always false for the inflater, which uses the parent only for layout params; when
   * attachToParent is true the root is added with addView before bind runs.
   */
  @NonNull
  public static DialogSearchNormalFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_search_normal_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order sets which id the error names: if both btn_clear_filter_condition and
   * recycler_view are missing, only the first appears in the message.
   */
  @NonNull
  public static DialogSearchNormalFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // A failed lookup breaks out of this block holding the failing id, which skips the constructor
    // and reaches the throw below.
    missingId: {
      id = R.id.btn_clear_filter_condition;
      TextView btnClearFilterCondition = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFilterCondition == null) {
        break missingId;
      }

      id = R.id.btn_submit_filter_condition;
      TextView btnSubmitFilterCondition = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitFilterCondition == null) {
        break missingId;
      }

      id = R.id.filterIndicatorBtn;
      View filterIndicatorBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterIndicatorBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast of the root throws ClassCastException if the bound view is not a
      // ConstraintLayout.
      return new DialogSearchNormalFilterBinding((ConstraintLayout) rootView,
          btnClearFilterCondition, btnSubmitFilterCondition, filterIndicatorBtn, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
