/*
 * Holds typed references to the views of fragment_category under a ConstraintLayout root: a search
 * text, a turn-word text, a content RecyclerView, a title RecyclerView and a tool bar layout.
 * inflate builds the tree and passes its root to bind. bind resolves the five children by id in
 * field order and returns a binding only if all of them exist; otherwise it throws, naming the
 * first absent one.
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

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categorySearch;

  @NonNull
  public final RecyclerView recyclerViewContent;

  @NonNull
  public final RecyclerView recyclerViewTitle;

  @NonNull
  public final ConstraintLayout toolBar;

  @NonNull
  public final TextView tvTurnWord;

  private FragmentCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView categorySearch, @NonNull RecyclerView recyclerViewContent,
      @NonNull RecyclerView recyclerViewTitle, @NonNull ConstraintLayout toolBar,
      @NonNull TextView tvTurnWord) {
    this.rootView = rootView;
    this.categorySearch = categorySearch;
    this.recyclerViewContent = recyclerViewContent;
    this.recyclerViewTitle = recyclerViewTitle;
    this.toolBar = toolBar;
    this.tvTurnWord = tvTurnWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root comes back detached, with no layout params
    // built from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, reaches bind. The parent only
    // supplies layout params, and attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first missing view. For
    // example, with recycler_view_title absent, the message names it, and tool_bar and
    // tv_turn_word are never looked up.
    missingId: {
      id = R.id.category_search;
      TextView categorySearch = ViewBindings.findChildViewById(rootView, id);
      if (categorySearch == null) {
        break missingId;
      }

      id = R.id.recycler_view_content;
      RecyclerView recyclerViewContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContent == null) {
        break missingId;
      }

      id = R.id.recycler_view_title;
      RecyclerView recyclerViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTitle == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Bound here as a plain ConstraintLayout, unlike tool_bar in the brand list layout, which is
      // wrapped in a nested binding.
      ConstraintLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_turn_word;
      TextView tvTurnWord = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnWord == null) {
        break missingId;
      }

      return new FragmentCategoryBinding((ConstraintLayout) rootView, categorySearch,
          recyclerViewContent, recyclerViewTitle, toolBar, tvTurnWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
