/*
 * Wraps the activity_main_page layout, whose root is a DrawerLayout, and exposes its two frames,
 * the four tab RelativeLayouts and the LottieAnimationView. inflate always reaches bind, which
 * looks each child up by id in a fixed order. The binding is built only when every child is found;
 * otherwise the first absent id is named in a NullPointerException. The root must be a
 * DrawerLayout, or the casts in bind throw ClassCastException.
 */
package com.torbenia.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.main.R;
import com.airbnb.lottie.LottieAnimationView;

public final class ActivityMainPageBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout contentFl;

  /**
   * Holds the same DrawerLayout object as rootView, taken in bind from the root rather than found
   * among its children.
   */
  @NonNull
  public final DrawerLayout dlContent;

  @NonNull
  public final RelativeLayout homeTabRl;

  @NonNull
  public final LottieAnimationView liveLottieView;

  @NonNull
  public final RelativeLayout meTabRl;

  @NonNull
  public final RelativeLayout rankTabRl;

  @NonNull
  public final RelativeLayout shopTabRl;

  @NonNull
  public final FrameLayout shopperFl;

  private ActivityMainPageBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout contentFl,
      @NonNull DrawerLayout dlContent, @NonNull RelativeLayout homeTabRl,
      @NonNull LottieAnimationView liveLottieView, @NonNull RelativeLayout meTabRl,
      @NonNull RelativeLayout rankTabRl, @NonNull RelativeLayout shopTabRl,
      @NonNull FrameLayout shopperFl) {
    this.rootView = rootView;
    this.contentFl = contentFl;
    this.dlContent = dlContent;
    this.homeTabRl = homeTabRl;
    this.liveLottieView = liveLottieView;
    this.meTabRl = meTabRl;
    this.rankTabRl = rankTabRl;
    this.shopTabRl = shopTabRl;
    this.shopperFl = shopperFl;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root comes back instead of the parent; the parent only supplies
    // layout params. attachToParent true needs a non-null parent, since addView is then called on
    // it.
    View root = inflater.inflate(R.layout.activity_main_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentFl;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when the id is absent.
      FrameLayout contentFl = ViewBindings.findChildViewById(rootView, id);
      if (contentFl == null) {
        break missingId;
      }

      // The root is the drawer itself, so it is cast here instead of searched for, and this step
      // cannot leave the block.
      DrawerLayout dlContent = (DrawerLayout) rootView;

      id = R.id.homeTabRl;
      RelativeLayout homeTabRl = ViewBindings.findChildViewById(rootView, id);
      if (homeTabRl == null) {
        break missingId;
      }

      id = R.id.liveLottieView;
      LottieAnimationView liveLottieView = ViewBindings.findChildViewById(rootView, id);
      if (liveLottieView == null) {
        break missingId;
      }

      id = R.id.meTabRl;
      RelativeLayout meTabRl = ViewBindings.findChildViewById(rootView, id);
      if (meTabRl == null) {
        break missingId;
      }

      id = R.id.rankTabRl;
      RelativeLayout rankTabRl = ViewBindings.findChildViewById(rootView, id);
      if (rankTabRl == null) {
        break missingId;
      }

      id = R.id.shopTabRl;
      RelativeLayout shopTabRl = ViewBindings.findChildViewById(rootView, id);
      if (shopTabRl == null) {
        break missingId;
      }

      id = R.id.shopperFl;
      FrameLayout shopperFl = ViewBindings.findChildViewById(rootView, id);
      if (shopperFl == null) {
        break missingId;
      }

      return new ActivityMainPageBinding((DrawerLayout) rootView, contentFl, dlContent, homeTabRl,
          liveLottieView, meTabRl, rankTabRl, shopTabRl, shopperFl);
    }
    // id still holds the last id tried, which is the one found missing. For example, if only
    // shopperFl is absent, the message ends in :id/shopperFl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
