/*
 * Holds the views of view_recycleview_channel_item under a LinearLayout root: a header with title,
 * description and image, a ViewPager, and an IndicatorView from the common module. The inflate
 * overloads inflate the layout and pass its root to bind. bind resolves six children by id in
 * declaration order and throws, naming the first one that is absent. Only view references are
 * kept; nothing here links the indicator to the pager.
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

public final class ViewRecycleviewChannelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager channelVp;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final ImageView img;

  /**
   * Custom widget type. The lookup's generic result is cast to it on assignment, so a view with
   * this id but of another class fails with ClassCastException in bind.
   */
  @NonNull
  public final IndicatorView indicatorView;

  /**
   * A LinearLayout found below the root, not the root itself.
   */
  @NonNull
  public final LinearLayout subjectTopView;

  @NonNull
  public final TextView titleTv;

  private ViewRecycleviewChannelItemBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager channelVp, @NonNull TextView desTv, @NonNull ImageView img,
      @NonNull IndicatorView indicatorView, @NonNull LinearLayout subjectTopView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.channelVp = channelVp;
    this.desTv = desTv;
    this.img = img;
    this.indicatorView = indicatorView;
    this.subjectTopView = subjectTopView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecycleviewChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, layout_ attributes on the layout's root are ignored during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecycleviewChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach set to false makes inflate return the layout root rather than parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.view_recycleview_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecycleviewChannelItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.channelVp;
      ViewPager channelVp = ViewBindings.findChildViewById(rootView, id);
      if (channelVp == null) {
        break missingId;
      }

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
      // Breaks out only when no view beneath the root carries this id; a wrong type shows up as a
      // cast error instead.
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.subjectTopView;
      LinearLayout subjectTopView = ViewBindings.findChildViewById(rootView, id);
      if (subjectTopView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ViewRecycleviewChannelItemBinding((LinearLayout) rootView, channelVp, desTv, img,
          indicatorView, subjectTopView, titleTv);
    }
    // Converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
