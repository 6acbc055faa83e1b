/*
 * Holds typed references to the views of activity_brand_all_layout: an IndexBar, a RecyclerView,
 * an indicator text and an included title bar, under a ConstraintLayout root. inflate builds the
 * tree and passes its root to bind, which resolves the children by id in field order and throws
 * with the name of the first absent id. The included title bar is kept as its own
 * ItemCommonTitleBarBinding rather than as a view.
 */
package com.torbenia.module.category.databinding;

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

import com.torbenia.module.category.R;
import com.torbenia.module.category.ui.widget.IndexBar;
import com.torbenia.module.common.databinding.ItemCommonTitleBarBinding;

public final class ActivityBrandAllLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndexBar indexBar;

  @NonNull
  public final RecyclerView letterRecyclerView;

  /**
   * Nested binding for the included tool_bar view; its children are reached through this object,
   * because the view itself is not stored.
   */
  @NonNull
  public final ItemCommonTitleBarBinding toolBar;

  @NonNull
  public final TextView tvIndicator;

  private ActivityBrandAllLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndexBar indexBar, @NonNull RecyclerView letterRecyclerView,
      @NonNull ItemCommonTitleBarBinding toolBar, @NonNull TextView tvIndicator) {
    this.rootView = rootView;
    this.indexBar = indexBar;
    this.letterRecyclerView = letterRecyclerView;
    this.toolBar = toolBar;
    this.tvIndicator = tvIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrandAllLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandAllLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout root; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_brand_all_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandAllLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.index_bar;
      IndexBar indexBar = ViewBindings.findChildViewById(rootView, id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.letter_recycler_view;
      RecyclerView letterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (letterRecyclerView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Only the presence of this id is checked here. The found view is then handed to
      // ItemCommonTitleBarBinding.bind, and the resulting binding, not the view, goes into the
      // constructor.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ItemCommonTitleBarBinding binding_toolBar = ItemCommonTitleBarBinding.bind(toolBar);

      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout; another class throws ClassCastException.
      return new ActivityBrandAllLayoutBinding((ConstraintLayout) rootView, indexBar,
          letterRecyclerView, binding_toolBar, tvIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
