/*
 * Gives typed access to the activity_product_details layout: a SmartRefreshLayout, a frame and a
 * text view for goods_off, a recycler view, and two included sub-layouts held as their own binding
 * objects. The inflate overloads inflate the layout and hand the root to bind. bind looks up each
 * id in a fixed order and binds each included layout through that layout's own bind. It builds the
 * instance only after every lookup succeeds. The first failed lookup stops the sequence and raises
 * a NullPointerException naming that id.
 */
package com.torbenia.module.commerce.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.commerce.details.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityProductDetailsBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; the child fields are public so callers use them
   * directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout baseRefreshView;

  @NonNull
  public final FrameLayout flGoodsOff;

  /**
   * Typed as the included layout's binding class rather than as a View; bind below fills it by
   * calling that class's bind on the view found at include_bottom_tab.
   */
  @NonNull
  public final ItemProductDetailsMainBottomTabBinding includeBottomTab;

  @NonNull
  public final ItemProductDetailsMainTitleBinding includeTitle;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvGoodsOff;

  private ActivityProductDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout baseRefreshView, @NonNull FrameLayout flGoodsOff,
      @NonNull ItemProductDetailsMainBottomTabBinding includeBottomTab,
      @NonNull ItemProductDetailsMainTitleBinding includeTitle, @NonNull RecyclerView rvContent,
      @NonNull TextView tvGoodsOff) {
    this.rootView = rootView;
    this.baseRefreshView = baseRefreshView;
    this.flGoodsOff = flGoodsOff;
    this.includeBottomTab = includeBottomTab;
    this.includeTitle = includeTitle;
    this.rvContent = rvContent;
    this.tvGoodsOff = tvGoodsOff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the inflater derive layout params from
    // it; attaching happens in addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run base_refresh_view, fl_goods_off, include_bottom_tab, include_title, rv_content,
    // tv_goods_off; with both fl_goods_off and rv_content absent, fl_goods_off is the one
    // reported.
    missingId: {
      id = R.id.base_refresh_view;
      SmartRefreshLayout baseRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (baseRefreshView == null) {
        break missingId;
      }

      id = R.id.fl_goods_off;
      FrameLayout flGoodsOff = ViewBindings.findChildViewById(rootView, id);
      if (flGoodsOff == null) {
        break missingId;
      }

      id = R.id.include_bottom_tab;
      View includeBottomTab = ViewBindings.findChildViewById(rootView, id);
      if (includeBottomTab == null) {
        break missingId;
      }
      // The include is found by its include id, and the nested bind then checks that layout's own
      // views; if that call throws, the ids after it here are never checked.
      ItemProductDetailsMainBottomTabBinding binding_includeBottomTab = ItemProductDetailsMainBottomTabBinding.bind(includeBottomTab);

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      ItemProductDetailsMainTitleBinding binding_includeTitle = ItemProductDetailsMainTitleBinding.bind(includeTitle);

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_goods_off;
      TextView tvGoodsOff = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsOff == null) {
        break missingId;
      }

      // Every argument has passed its null check by this point, so each public field is non-null;
      // the cast still requires the root to be a ConstraintLayout.
      return new ActivityProductDetailsBinding((ConstraintLayout) rootView, baseRefreshView,
          flGoodsOff, binding_includeBottomTab, binding_includeTitle, rvContent, tvGoodsOff);
    }
    // getResourceName turns the int id into its package:type/entry name, so a missing rv_content
    // is reported by that entry name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
