/*
 * Holds typed references to the sixteen child views of R.layout.activity_search_layout, among them
 * a search EditText, four RecyclerViews, three Groups, a Toolbar and a NestedScrollView. Callers
 * get an instance in one of two ways: inflate builds the tree and hands it to bind, or bind is
 * called directly on a tree that already exists. bind finds each child by id and throws a
 * NullPointerException naming the first id it cannot find, so no binding is ever built with a null
 * field. The root is reached only through getRoot.
 */
package com.torbenia.module.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.search.R;

public final class ActivitySearchLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree; private so it is read only through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView btnClearHistory;

  @NonNull
  public final ImageView btnEditOption;

  @NonNull
  public final EditText editSearch;

  /**
   * ConstraintLayout Group helper: setting its visibility sets the visibility of every view it
   * references, so one call shows or hides that set of views together.
   */
  @NonNull
  public final Group groupHistory;

  @NonNull
  public final Group groupHotCategory;

  @NonNull
  public final Group groupHotSearch;

  @NonNull
  public final RecyclerView recyclerViewAutoComplete;

  @NonNull
  public final RecyclerView recyclerViewHistory;

  @NonNull
  public final RecyclerView recyclerViewHotCategory;

  @NonNull
  public final RecyclerView recyclerViewHotSearch;

  @NonNull
  public final NestedScrollView searchContent;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvHotCategory;

  @NonNull
  public final TextView tvHotSearch;

  @NonNull
  public final TextView tvTitleHistory;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; the constructor just stores the references.
   */
  private ActivitySearchLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull ImageView btnClearHistory,
      @NonNull ImageView btnEditOption, @NonNull EditText editSearch, @NonNull Group groupHistory,
      @NonNull Group groupHotCategory, @NonNull Group groupHotSearch,
      @NonNull RecyclerView recyclerViewAutoComplete, @NonNull RecyclerView recyclerViewHistory,
      @NonNull RecyclerView recyclerViewHotCategory, @NonNull RecyclerView recyclerViewHotSearch,
      @NonNull NestedScrollView searchContent, @NonNull Toolbar toolBar,
      @NonNull TextView tvHotCategory, @NonNull TextView tvHotSearch,
      @NonNull TextView tvTitleHistory) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClearHistory = btnClearHistory;
    this.btnEditOption = btnEditOption;
    this.editSearch = editSearch;
    this.groupHistory = groupHistory;
    this.groupHotCategory = groupHotCategory;
    this.groupHotSearch = groupHotSearch;
    this.recyclerViewAutoComplete = recyclerViewAutoComplete;
    this.recyclerViewHistory = recyclerViewHistory;
    this.recyclerViewHotCategory = recyclerViewHotCategory;
    this.recyclerViewHotSearch = recyclerViewHotSearch;
    this.searchContent = searchContent;
    this.toolBar = toolBar;
    this.tvHotCategory = tvHotCategory;
    this.tvHotSearch = tvHotSearch;
    this.tvTitleHistory = tvTitleHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build the root's layout params from, so the
   * layout_width and layout_height set on the root in XML are not kept until a container gives it
   * new params.
   */
  @NonNull
  public static ActivitySearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params fitted to that parent, and
   * attach is always false there; the root is added by hand when attachToParent is true, and in
   * both cases the tree goes through bind.
   */
  @NonNull
  public static ActivitySearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order, and that order decides which id is reported. For
   * example, if both btn_cancel and tool_bar are missing, the message names only btn_cancel,
   * because the lookup stops at the first failure.
   */
  @NonNull
  public static ActivitySearchLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id just tried, which
    // skips the constructor and falls through to the throw below.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById is generic, so its result is cast to the declared type here; a view that
      // has the right id but the wrong class fails with ClassCastException, not with the
      // missing-view error.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_clear_history;
      ImageView btnClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = R.id.btn_edit_option;
      ImageView btnEditOption = ViewBindings.findChildViewById(rootView, id);
      if (btnEditOption == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.group_history;
      Group groupHistory = ViewBindings.findChildViewById(rootView, id);
      if (groupHistory == null) {
        break missingId;
      }

      id = R.id.group_hot_category;
      Group groupHotCategory = ViewBindings.findChildViewById(rootView, id);
      if (groupHotCategory == null) {
        break missingId;
      }

      id = R.id.group_hot_search;
      Group groupHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (groupHotSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view_auto_complete;
      RecyclerView recyclerViewAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAutoComplete == null) {
        break missingId;
      }

      id = R.id.recycler_view_history;
      RecyclerView recyclerViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHistory == null) {
        break missingId;
      }

      id = R.id.recycler_view_hot_category;
      RecyclerView recyclerViewHotCategory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHotCategory == null) {
        break missingId;
      }

      id = R.id.recycler_view_hot_search;
      RecyclerView recyclerViewHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHotSearch == null) {
        break missingId;
      }

      id = R.id.searchContent;
      NestedScrollView searchContent = ViewBindings.findChildViewById(rootView, id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_hot_category;
      TextView tvHotCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvHotCategory == null) {
        break missingId;
      }

      id = R.id.tv_hot_search;
      TextView tvHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvHotSearch == null) {
        break missingId;
      }

      id = R.id.tv_title_history;
      TextView tvTitleHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHistory == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // view given to bind is not a ConstraintLayout.
      return new ActivitySearchLayoutBinding((ConstraintLayout) rootView, btnCancel,
          btnClearHistory, btnEditOption, editSearch, groupHistory, groupHotCategory,
          groupHotSearch, recyclerViewAutoComplete, recyclerViewHistory, recyclerViewHotCategory,
          recyclerViewHotSearch, searchContent, toolBar, tvHotCategory, tvHotSearch, tvTitleHistory);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id and not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
