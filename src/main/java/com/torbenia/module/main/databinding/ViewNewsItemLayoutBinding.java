/*
 * Binds the views of view_news_item_layout, a RelativeLayout-rooted tree, to typed final fields.
 * The inflate overloads inflate the layout and delegate to bind, which is also the entry point for
 * a tree inflated elsewhere. bind treats the root itself as contentRl and looks up the other eight
 * views beneath it, throwing with the first missing id.
 */
package com.torbenia.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.main.R;

public final class ViewNewsItemLayoutBinding implements ViewBinding {
  /**
   * Same object as contentRl; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final ImageView detailImg;

  @NonNull
  public final TextView endTv;

  @NonNull
  public final TextView goTv;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final FrameLayout timeFl;

  @NonNull
  public final LinearLayout timeLl;

  @NonNull
  public final TextView timerTv;

  private ViewNewsItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentRl, @NonNull ImageView detailImg, @NonNull TextView endTv,
      @NonNull TextView goTv, @NonNull TextView startTv, @NonNull TextView statusTv,
      @NonNull FrameLayout timeFl, @NonNull LinearLayout timeLl, @NonNull TextView timerTv) {
    this.rootView = rootView;
    this.contentRl = contentRl;
    this.detailImg = detailImg;
    this.endTv = endTv;
    this.goTv = goTv;
    this.startTv = startTv;
    this.statusTv = statusTv;
    this.timeFl = timeFl;
    this.timeLl = timeLl;
    this.timerTv = timerTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params derived from parent,
    // yet returns the inflated root itself; attaching is done by hand just after.
    View root = inflater.inflate(R.layout.view_news_item_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsItemLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // contentRl is the root itself, so it is taken by casting instead of being searched for
      // beneath the root. A root that is not a RelativeLayout fails here with ClassCastException
      // before any lookup runs.
      RelativeLayout contentRl = (RelativeLayout) rootView;

      id = R.id.detailImg;
      ImageView detailImg = ViewBindings.findChildViewById(rootView, id);
      if (detailImg == null) {
        break missingId;
      }

      id = R.id.endTv;
      TextView endTv = ViewBindings.findChildViewById(rootView, id);
      if (endTv == null) {
        break missingId;
      }

      id = R.id.goTv;
      TextView goTv = ViewBindings.findChildViewById(rootView, id);
      if (goTv == null) {
        break missingId;
      }

      id = R.id.startTv;
      TextView startTv = ViewBindings.findChildViewById(rootView, id);
      if (startTv == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.timeFl;
      FrameLayout timeFl = ViewBindings.findChildViewById(rootView, id);
      if (timeFl == null) {
        break missingId;
      }

      id = R.id.timeLl;
      LinearLayout timeLl = ViewBindings.findChildViewById(rootView, id);
      if (timeLl == null) {
        break missingId;
      }

      id = R.id.timerTv;
      TextView timerTv = ViewBindings.findChildViewById(rootView, id);
      if (timerTv == null) {
        break missingId;
      }

      // The first argument and contentRl refer to the same RelativeLayout.
      return new ViewNewsItemLayoutBinding((RelativeLayout) rootView, contentRl, detailImg, endTv,
          goTv, startTv, statusTv, timeFl, timeLl, timerTv);
    }
    // id still holds the value set just before the failed lookup. For example, if detailImg and
    // endTv were found but goTv was not, it holds R.id.goTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
