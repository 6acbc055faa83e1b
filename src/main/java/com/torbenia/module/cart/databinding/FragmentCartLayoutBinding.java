/*
 * Binds the cart fragment layout, a RelativeLayout root with fourteen named descendants, to final
 * typed fields. Either inflate overload ends in bind, which resolves the children one by one in
 * field order and builds the binding only when every lookup succeeds. Any absent child stops the
 * walk and becomes a NullPointerException that names its resource id, so no binding is ever built
 * with a null field. The resulting object only holds references and keeps no other state.
 */
package com.torbenia.module.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.torbenia.module.cart.R;
import com.torbenia.module.common.widget.RecommendModuleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCartLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cartAdminTv;

  @NonNull
  public final RecommendModuleView cartRecommend;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed only as View, like line, lineBottom and shopperLine. The lookup therefore accepts any
   * view class with this id, and callers get no subclass API.
   */
  @NonNull
  public final View labLine;

  @NonNull
  public final TextView labTv;

  @NonNull
  public final View line;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View shopperLine;

  @NonNull
  public final TextView shopperTv;

  @NonNull
  public final LinearLayout tabLl;

  @NonNull
  public final SmartRefreshLayout tabRefresh;

  /**
   * A child RelativeLayout found under the root, not the root itself; the root stays private
   * behind getRoot.
   */
  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final ViewPager2 viewPage;

  private FragmentCartLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cartAdminTv, @NonNull RecommendModuleView cartRecommend,
      @NonNull ImageView ivBack, @NonNull View labLine, @NonNull TextView labTv, @NonNull View line,
      @NonNull View lineBottom, @NonNull View shopperLine, @NonNull TextView shopperTv,
      @NonNull LinearLayout tabLl, @NonNull SmartRefreshLayout tabRefresh,
      @NonNull RelativeLayout title, @NonNull TextView titleLeft, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.cartAdminTv = cartAdminTv;
    this.cartRecommend = cartRecommend;
    this.ivBack = ivBack;
    this.labLine = labLine;
    this.labTv = labTv;
    this.line = line;
    this.lineBottom = lineBottom;
    this.shopperLine = shopperLine;
    this.shopperTv = shopperTv;
    this.tabLl = tabLl;
    this.tabRefresh = tabRefresh;
    this.title = title;
    this.titleLeft = titleLeft;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent goes to inflate only for layout params. Attaching is done by hand so the method
    // returns the layout root, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_cart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step writes id before its lookup so that, on a break, the code after the labelled
      // block sees the id that failed.
      id = R.id.cartAdminTv;
      TextView cartAdminTv = ViewBindings.findChildViewById(rootView, id);
      if (cartAdminTv == null) {
        break missingId;
      }

      id = R.id.cartRecommend;
      RecommendModuleView cartRecommend = ViewBindings.findChildViewById(rootView, id);
      if (cartRecommend == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.labLine;
      View labLine = ViewBindings.findChildViewById(rootView, id);
      if (labLine == null) {
        break missingId;
      }

      id = R.id.labTv;
      TextView labTv = ViewBindings.findChildViewById(rootView, id);
      if (labTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.shopperLine;
      View shopperLine = ViewBindings.findChildViewById(rootView, id);
      if (shopperLine == null) {
        break missingId;
      }

      id = R.id.shopperTv;
      TextView shopperTv = ViewBindings.findChildViewById(rootView, id);
      if (shopperTv == null) {
        break missingId;
      }

      id = R.id.tabLl;
      LinearLayout tabLl = ViewBindings.findChildViewById(rootView, id);
      if (tabLl == null) {
        break missingId;
      }

      id = R.id.tabRefresh;
      // A view with this id that is not a SmartRefreshLayout throws ClassCastException at this
      // assignment, since the generic return is cast to the declared type.
      SmartRefreshLayout tabRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tabRefresh == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLeft;
      TextView titleLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups return non-null; the unchecked cast still requires
      // the root to be a RelativeLayout.
      return new FragmentCartLayoutBinding((RelativeLayout) rootView, cartAdminTv, cartRecommend,
          ivBack, labLine, labTv, line, lineBottom, shopperLine, shopperTv, tabLl, tabRefresh,
          title, titleLeft, viewPage);
    }
    // With labTv and viewPage both absent, the walk stops at labTv, the earlier of the two, and
    // the message carries labTv's resource name. viewPage is reported only once labTv exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
