/*
 * Binds the newer item layout: a LinearLayout root containing a title, a RelativeLayout content
 * area, a ViewPager with an IndicatorView, and left and right arrow images. inflate inflates the
 * layout resource without attaching it, adds it to parent only on request, and passes the root to
 * bind. bind looks up all six children by id, one after another. It either returns a fully
 * populated binding or throws naming the first id it could not find.
 */
package com.torbenia.module.main.databinding;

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
import androidx.viewpager.widget.ViewPager;

import com.torbenia.module.common.ui.widget.IndicatorView;
import com.torbenia.module.main.R;

public final class ViewRecycleviewNewerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contenRl;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView leftArrowImg;

  @NonNull
  public final ViewPager newerVp;

  @NonNull
  public final ImageView rightArrowImg;

  @NonNull
  public final TextView titleTv;

  private ViewRecycleviewNewerItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contenRl, @NonNull IndicatorView indicatorView,
      @NonNull ImageView leftArrowImg, @NonNull ViewPager newerVp, @NonNull ImageView rightArrowImg,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contenRl = contenRl;
    this.indicatorView = indicatorView;
    this.leftArrowImg = leftArrowImg;
    this.newerVp = newerVp;
    this.rightArrowImg = rightArrowImg;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecycleviewNewerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecycleviewNewerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent.
    View root = inflater.inflate(R.layout.view_recycleview_newer_item_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecycleviewNewerItemLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // Order matters only for error reporting. With contenRl present and indicatorView absent, id
    // is R.id.indicatorView when the break fires, and the lookups from leftArrowImg onward never
    // run.
    missingId: {
      id = R.id.contenRl;
      RelativeLayout contenRl = ViewBindings.findChildViewById(rootView, id);
      if (contenRl == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.leftArrowImg;
      ImageView leftArrowImg = ViewBindings.findChildViewById(rootView, id);
      if (leftArrowImg == null) {
        break missingId;
      }

      id = R.id.newerVp;
      // The ViewPager and the IndicatorView are bound independently; nothing in this method links
      // them.
      ViewPager newerVp = ViewBindings.findChildViewById(rootView, id);
      if (newerVp == null) {
        break missingId;
      }

      id = R.id.rightArrowImg;
      ImageView rightArrowImg = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowImg == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a LinearLayout, even
      // when all children were found.
      return new ViewRecycleviewNewerItemLayoutBinding((LinearLayout) rootView, contenRl,
          indicatorView, leftArrowImg, newerVp, rightArrowImg, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
