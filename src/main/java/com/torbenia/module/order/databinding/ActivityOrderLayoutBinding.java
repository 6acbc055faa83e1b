/*
 * Binds the order layout: a ConstraintLayout root holding a title bar, a TabLayout and a
 * ViewPager2. Both inflate variants end in bind, which checks the title bar, the tab strip and the
 * pager in that order and throws naming the first id not found. The title bar is exposed as its
 * own nested binding, and contentId is the root view under a second name.
 */
package com.torbenia.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torbenia.module.common.databinding.ItemCommonTitleBarBinding;
import com.torbenia.module.order.R;

public final class ActivityOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view; the title bar's children are reached through it.
   */
  @NonNull
  public final ItemCommonTitleBarBinding baseTitleBar;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final ConstraintLayout contentId;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPage2;

  private ActivityOrderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemCommonTitleBarBinding baseTitleBar, @NonNull ConstraintLayout contentId,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPage2) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.contentId = contentId;
    this.tabLayout = tabLayout;
    this.viewPage2 = viewPage2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, so a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.base_title_bar;
      View baseTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleBar == null) {
        break missingId;
      }
      // Bound before the remaining lookups, so an error from the title bar's own bind appears
      // before tab_layout or view_page_2 are checked.
      ItemCommonTitleBarBinding binding_baseTitleBar = ItemCommonTitleBarBinding.bind(baseTitleBar);

      // The root itself, so no lookup and no id update happen for it.
      ConstraintLayout contentId = (ConstraintLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // If tab_layout is found but view_page_2 is not, id ends as R.id.view_page_2 and the message
      // reports that name.
      id = R.id.view_page_2;
      ViewPager2 viewPage2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPage2 == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; another type throws
      // ClassCastException.
      return new ActivityOrderLayoutBinding((ConstraintLayout) rootView, binding_baseTitleBar,
          contentId, tabLayout, viewPage2);
    }
    // Reached only through a break, with id holding the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
