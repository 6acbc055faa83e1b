/*
 * Binds the item_track layout, exposing its ConstraintLayout root, two image views and a
 * MarqueeView from this module's view package. Both inflate overloads end in bind, which resolves
 * the three children in order and throws on the first missing one. Every returned binding
 * therefore has all three fields set.
 */
package com.torbenia.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.order.R;
import com.torbenia.module.order.view.MarqueeView;

public final class ItemTrackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivTrack;

  @NonNull
  public final MarqueeView tvMarqueeView;

  private ItemTrackBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivTrack, @NonNull MarqueeView tvMarqueeView) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivTrack = ivTrack;
    this.tvMarqueeView = tvMarqueeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater lays the root out against parent but never attaches it; addView below attaches
    // it when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrackBinding bind(@NonNull View rootView) {
    int id;
    // With iv_arrow found but iv_track absent, the break leaves id as R.id.iv_track, and
    // tv_marquee_view is never searched.
    missingId: {
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_track;
      AppCompatImageView ivTrack = ViewBindings.findChildViewById(rootView, id);
      if (ivTrack == null) {
        break missingId;
      }

      id = R.id.tv_marquee_view;
      // The view found must be a MarqueeView, or this assignment throws ClassCastException.
      MarqueeView tvMarqueeView = ViewBindings.findChildViewById(rootView, id);
      if (tvMarqueeView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemTrackBinding((ConstraintLayout) rootView, ivArrow, ivTrack, tvMarqueeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
