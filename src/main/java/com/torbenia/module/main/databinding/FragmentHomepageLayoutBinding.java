/*
 * Wraps an inflated home page layout and holds typed references to its app bar, banner, tabs,
 * pager, toolbar, error panel and progress views. Callers either inflate the layout through one of
 * the two inflate overloads, which both end in bind, or call bind on a view tree they already
 * have. bind looks up every child by id in a fixed order and builds the object only when all
 * seventeen are found, so every public field is non-null once construction succeeds. The instance
 * keeps no other state, and getRoot hands back the same RelativeLayout that bind received.
 */
package com.torbenia.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.torbenia.module.main.R;
import com.stx.xhb.androidx.XBanner;

/**
 * Immutable holder: all fields are final and are set once by the private constructor, which only
 * bind calls.
 */
public final class FragmentHomepageLayoutBinding implements ViewBinding {
  /**
   * Kept private so that getRoot is the only way out, typed as the layout's top-level
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout bannerFl;

  @NonNull
  public final RelativeLayout errorRl;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final View line;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView refreshTv;

  @NonNull
  public final ImageView searchImg;

  @NonNull
  public final ImageView shopperImg;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ViewPager2 viewPage;

  @NonNull
  public final XBanner xbanner;

  /**
   * Only stores its arguments; bind has already checked each one for null, so nothing is validated
   * here.
   */
  private FragmentHomepageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout bannerFl,
      @NonNull RelativeLayout errorRl, @NonNull TextView errorTv, @NonNull ImageView ivLogo,
      @NonNull View line, @NonNull TextView moreTv, @NonNull ProgressBar progressBar,
      @NonNull TextView refreshTv, @NonNull ImageView searchImg, @NonNull ImageView shopperImg,
      @NonNull TabLayout tablayout, @NonNull ConstraintLayout title, @NonNull Toolbar toolBar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull ViewPager2 viewPage,
      @NonNull XBanner xbanner) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerFl = bannerFl;
    this.errorRl = errorRl;
    this.errorTv = errorTv;
    this.ivLogo = ivLogo;
    this.line = line;
    this.moreTv = moreTv;
    this.progressBar = progressBar;
    this.refreshTv = refreshTv;
    this.searchImg = searchImg;
    this.shopperImg = shopperImg;
    this.tablayout = tablayout;
    this.title = title;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
    this.viewPage = viewPage;
    this.xbanner = xbanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that was passed to bind, not a copy or a newly inflated view.
    return rootView;
  }

  @NonNull
  public static FragmentHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is built without parent layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent set to false even when the caller asked to attach; the parent
    // is used only to build layout params, and attaching is done separately on the next lines.
    View root = inflater.inflate(R.layout.fragment_homepage_layout, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent together with true fails here with a
      // NullPointerException before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a view tree inflated elsewhere, but the root must be a RelativeLayout or the final
   * cast throws ClassCastException.
   */
  @NonNull
  public static FragmentHomepageLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Each lookup first writes its id into id and leaves the block on a null result, so after the
    // block id names exactly the first missing view. For example, if all views up to moreTv are
    // present but progressBar is absent, id is R.id.progressBar at the break.
    missingId: {
      id = R.id.app_bar;
      // ViewBindings.findChildViewById searches the root's descendants but not the root itself, so
      // a root whose own id is app_bar would not match.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bannerFl;
      FrameLayout bannerFl = ViewBindings.findChildViewById(rootView, id);
      if (bannerFl == null) {
        break missingId;
      }

      id = R.id.errorRl;
      RelativeLayout errorRl = ViewBindings.findChildViewById(rootView, id);
      if (errorRl == null) {
        break missingId;
      }

      id = R.id.errorTv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.moreTv;
      TextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refreshTv;
      TextView refreshTv = ViewBindings.findChildViewById(rootView, id);
      if (refreshTv == null) {
        break missingId;
      }

      id = R.id.searchImg;
      ImageView searchImg = ViewBindings.findChildViewById(rootView, id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.shopperImg;
      ImageView shopperImg = ViewBindings.findChildViewById(rootView, id);
      if (shopperImg == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      id = R.id.xbanner;
      XBanner xbanner = ViewBindings.findChildViewById(rootView, id);
      if (xbanner == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the views are passed in the same order
      // as the constructor's parameters.
      return new FragmentHomepageLayoutBinding((RelativeLayout) rootView, appBar, bannerFl,
          errorRl, errorTv, ivLogo, line, moreTv, progressBar, refreshTv, searchImg, shopperImg,
          tablayout, title, toolBar, toolbarLayout, viewPage, xbanner);
    }
    // Turns the numeric id into its "package:id/name" form for the message; an id that is not in
    // the resources would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException that carries the resource name, rather
    // than as a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
