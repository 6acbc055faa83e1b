/*
 * Holds typed references to the seventeen child views of R.layout.activity_search_result: four
 * clickable TextViews, two ImageViews, a read-only search TextView, two Groups, four
 * RecyclerViews, a SmartRefreshLayout, a RecommendModuleView, an inner ConstraintLayout and two
 * plain Views. inflate builds the tree from that layout and hands it to bind; bind can also be
 * called on a tree that exists already. bind checks every id in a set order and throws a
 * NullPointerException naming the first one missing, so a binding never holds a null field.
 */
package com.torbenia.module.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.common.widget.RecommendModuleView;
import com.torbenia.module.search.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySearchResultBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClearFilterCondition;

  @NonNull
  public final ImageView btnEditOption;

  @NonNull
  public final TextView btnNormalFilter;

  @NonNull
  public final TextView btnSubmitFilterCondition;

  /**
   * Typed as TextView, not EditText, even though it shares the edit_search id with the search
   * layout's field, so EditText methods need a cast here.
   */
  @NonNull
  public final TextView editSearch;

  /**
   * Group helpers: setting one Group's visibility applies it to every view that Group references.
   */
  @NonNull
  public final Group groupQuickFilter;

  @NonNull
  public final Group groupResult;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecommendModuleView recommendContainer;

  @NonNull
  public final RecyclerView recyclerViewQuickFilter;

  @NonNull
  public final RecyclerView recyclerViewQuickFilterCondition;

  @NonNull
  public final RecyclerView recyclerViewResult;

  @NonNull
  public final RecyclerView recyclerViewSort;

  /**
   * SmartRefreshLayout wraps its content with refresh and load-more gestures; this binding only
   * holds the reference and sets no listeners.
   */
  @NonNull
  public final SmartRefreshLayout refreshResult;

  /**
   * Inner ConstraintLayout, not an androidx Toolbar, even though it uses the tool_bar id, so
   * Toolbar methods are not available on it.
   */
  @NonNull
  public final ConstraintLayout toolBar;

  /**
   * Plain Views, so only View methods such as visibility, background or click listeners can be
   * used on them without a cast.
   */
  @NonNull
  public final View viewQuickFilterBg;

  @NonNull
  public final View viewQuickFilterShadow;

  /**
   * Private: only bind calls it, after every reference has been found; it stores them without
   * further checks.
   */
  private ActivitySearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnClearFilterCondition, @NonNull ImageView btnEditOption,
      @NonNull TextView btnNormalFilter, @NonNull TextView btnSubmitFilterCondition,
      @NonNull TextView editSearch, @NonNull Group groupQuickFilter, @NonNull Group groupResult,
      @NonNull ImageView imgBack, @NonNull RecommendModuleView recommendContainer,
      @NonNull RecyclerView recyclerViewQuickFilter,
      @NonNull RecyclerView recyclerViewQuickFilterCondition,
      @NonNull RecyclerView recyclerViewResult, @NonNull RecyclerView recyclerViewSort,
      @NonNull SmartRefreshLayout refreshResult, @NonNull ConstraintLayout toolBar,
      @NonNull View viewQuickFilterBg, @NonNull View viewQuickFilterShadow) {
    this.rootView = rootView;
    this.btnClearFilterCondition = btnClearFilterCondition;
    this.btnEditOption = btnEditOption;
    this.btnNormalFilter = btnNormalFilter;
    this.btnSubmitFilterCondition = btnSubmitFilterCondition;
    this.editSearch = editSearch;
    this.groupQuickFilter = groupQuickFilter;
    this.groupResult = groupResult;
    this.imgBack = imgBack;
    this.recommendContainer = recommendContainer;
    this.recyclerViewQuickFilter = recyclerViewQuickFilter;
    this.recyclerViewQuickFilterCondition = recyclerViewQuickFilterCondition;
    this.recyclerViewResult = recyclerViewResult;
    this.recyclerViewSort = recyclerViewSort;
    this.refreshResult = refreshResult;
    this.toolBar = toolBar;
    this.viewQuickFilterBg = viewQuickFilterBg;
    this.viewQuickFilterShadow = viewQuickFilterShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout params set on the root in XML are not kept until the
   * root is added to a container.
   */
  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attach false, so it uses the parent only to build layout params; the
   * root is added with addView when attachToParent is true, and then goes through bind.
   */
  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the children of rootView for each id. The lookup order sets which id the error names:
   * if btn_back and recycler_view_sort are both absent, only img_back is reported, as it comes
   * first.
   */
  @NonNull
  public static ActivitySearchResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    // Each failed lookup breaks out of this block with id set to the id just tried, which skips
    // the constructor.
    missingId: {
      id = R.id.btn_clear_filter_condition;
      TextView btnClearFilterCondition = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFilterCondition == null) {
        break missingId;
      }

      id = R.id.btn_edit_option;
      ImageView btnEditOption = ViewBindings.findChildViewById(rootView, id);
      if (btnEditOption == null) {
        break missingId;
      }

      id = R.id.btn_normal_filter;
      TextView btnNormalFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnNormalFilter == null) {
        break missingId;
      }

      id = R.id.btn_submit_filter_condition;
      TextView btnSubmitFilterCondition = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitFilterCondition == null) {
        break missingId;
      }

      id = R.id.edit_search;
      TextView editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.group_quick_filter;
      Group groupQuickFilter = ViewBindings.findChildViewById(rootView, id);
      if (groupQuickFilter == null) {
        break missingId;
      }

      id = R.id.group_result;
      Group groupResult = ViewBindings.findChildViewById(rootView, id);
      if (groupResult == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.recommendContainer;
      // The result is cast to RecommendModuleView here; a view with this id of any other class
      // fails with ClassCastException, not with the missing-view error.
      RecommendModuleView recommendContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view_quick_filter;
      RecyclerView recyclerViewQuickFilter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewQuickFilter == null) {
        break missingId;
      }

      id = R.id.recycler_view_quick_filter_condition;
      RecyclerView recyclerViewQuickFilterCondition = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewQuickFilterCondition == null) {
        break missingId;
      }

      id = R.id.recycler_view_result;
      RecyclerView recyclerViewResult = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewResult == null) {
        break missingId;
      }

      id = R.id.recycler_view_sort;
      RecyclerView recyclerViewSort = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSort == null) {
        break missingId;
      }

      id = R.id.refresh_result;
      SmartRefreshLayout refreshResult = ViewBindings.findChildViewById(rootView, id);
      if (refreshResult == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      ConstraintLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.view_quick_filter_bg;
      View viewQuickFilterBg = ViewBindings.findChildViewById(rootView, id);
      if (viewQuickFilterBg == null) {
        break missingId;
      }

      id = R.id.view_quick_filter_shadow;
      View viewQuickFilterShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewQuickFilterShadow == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view; the cast fails with
      // ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ActivitySearchResultBinding((ConstraintLayout) rootView, btnClearFilterCondition,
          btnEditOption, btnNormalFilter, btnSubmitFilterCondition, editSearch, groupQuickFilter,
          groupResult, imgBack, recommendContainer, recyclerViewQuickFilter,
          recyclerViewQuickFilterCondition, recyclerViewResult, recyclerViewSort, refreshResult,
          toolBar, viewQuickFilterBg, viewQuickFilterShadow);
    }
    // The numeric id is turned into its resource name so that the message identifies the missing
    // view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
