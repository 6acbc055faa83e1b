/*
 * Binds the lab item layout, a LinearLayout root holding two text views, an image, an
 * IndicatorView, an inner LinearLayout and a ViewPager. inflate builds the view tree from the
 * layout resource without attaching it, optionally adds it to parent, then delegates to bind. bind
 * resolves the six children by id in a fixed order. It returns a binding only when all six are
 * present, so callers can use every public field without null checks.
 */
package com.torbenia.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.torbenia.module.common.ui.widget.IndicatorView;
import com.torbenia.module.main.R;

public final class ViewRecycleviewLabItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final ImageView img;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final LinearLayout labTopView;

  @NonNull
  public final ViewPager labVp;

  @NonNull
  public final TextView titleTv;

  private ViewRecycleviewLabItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView desTv, @NonNull ImageView img, @NonNull IndicatorView indicatorView,
      @NonNull LinearLayout labTopView, @NonNull ViewPager labVp, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.desTv = desTv;
    this.img = img;
    this.indicatorView = indicatorView;
    this.labTopView = labTopView;
    this.labVp = labVp;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecycleviewLabItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecycleviewLabItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recycleview_lab_item_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecycleviewLabItemLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // Lookups run desTv, img, indicatorView, labTopView, labVp, titleTv. The first one missing
    // stops the block with id set to it, so a layout lacking both img and titleTv reports only
    // img.
    missingId: {
      id = R.id.desTv;
      TextView desTv = ViewBindings.findChildViewById(rootView, id);
      if (desTv == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      // The generic result is cast to IndicatorView on assignment, so a view of another class
      // carrying this id fails with ClassCastException rather than a missing-view error.
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.labTopView;
      LinearLayout labTopView = ViewBindings.findChildViewById(rootView, id);
      if (labTopView == null) {
        break missingId;
      }

      id = R.id.labVp;
      ViewPager labVp = ViewBindings.findChildViewById(rootView, id);
      if (labVp == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ViewRecycleviewLabItemLayoutBinding((LinearLayout) rootView, desTv, img,
          indicatorView, labTopView, labVp, titleTv);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
