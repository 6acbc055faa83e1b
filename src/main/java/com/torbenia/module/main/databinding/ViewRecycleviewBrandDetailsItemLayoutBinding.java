/*
 * Wraps view_recycleview_brand_details_item_layout, whose FrameLayout root holds one required
 * ImageView, in a binding with a single public field. Both inflate overloads end in bind, which
 * finds the image by id or throws naming the missing id.
 */
package com.torbenia.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.main.R;

public final class ViewRecycleviewBrandDetailsItemLayoutBinding implements ViewBinding {
  /**
   * The FrameLayout root returned by getRoot; img is looked up inside it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView img;

  private ViewRecycleviewBrandDetailsItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecycleviewBrandDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecycleviewBrandDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the call returns this layout's root rather than parent.
    // Attachment, if asked for, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_recycleview_brand_details_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecycleviewBrandDetailsItemLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout.
      return new ViewRecycleviewBrandDetailsItemLayoutBinding((FrameLayout) rootView, img);
    }
    // Only one lookup exists, so id here is always R.id.img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
