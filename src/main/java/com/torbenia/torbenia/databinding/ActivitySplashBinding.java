/*
 * Ties the splash layout's four views (jumpTv, seeTv, splashAdsImg, splashAdsRl) to typed fields.
 * Both inflate overloads build the layout and pass its root to bind. bind looks up each view under
 * that root and fails on the first missing id, so any instance holds all four views.
 */
package com.torbenia.torbenia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.torbenia.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView jumpTv;

  @NonNull
  public final TextView seeTv;

  @NonNull
  public final ImageView splashAdsImg;

  @NonNull
  public final RelativeLayout splashAdsRl;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull TextView jumpTv,
      @NonNull TextView seeTv, @NonNull ImageView splashAdsImg,
      @NonNull RelativeLayout splashAdsRl) {
    this.rootView = rootView;
    this.jumpTv = jumpTv;
    this.seeTv = seeTv;
    this.splashAdsImg = splashAdsImg;
    this.splashAdsRl = splashAdsRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind needs;
    // the parent still supplies layout params, and the root is added by hand below. If
    // attachToParent is true, the parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.jumpTv;
      // findChildViewById searches the root's children and their descendants, not the root itself;
      // a root that is not a ViewGroup finds nothing and ends in the exception below.
      TextView jumpTv = ViewBindings.findChildViewById(rootView, id);
      if (jumpTv == null) {
        break missingId;
      }

      id = R.id.seeTv;
      TextView seeTv = ViewBindings.findChildViewById(rootView, id);
      if (seeTv == null) {
        break missingId;
      }

      id = R.id.splashAdsImg;
      ImageView splashAdsImg = ViewBindings.findChildViewById(rootView, id);
      if (splashAdsImg == null) {
        break missingId;
      }

      id = R.id.splashAdsRl;
      RelativeLayout splashAdsRl = ViewBindings.findChildViewById(rootView, id);
      if (splashAdsRl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout; it is reached only
      // after all four views are found.
      return new ActivitySplashBinding((RelativeLayout) rootView, jumpTv, seeTv, splashAdsImg,
          splashAdsRl);
    }
    // For example, if jumpTv and seeTv are found but splashAdsImg is absent, id still holds
    // R.id.splashAdsImg, so the message ends in a full name such as
    // com.torbenia.torbenia:id/splashAdsImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
