/*
 * Binds the poster item layout, a ConstraintLayout root holding a single XBanner. inflate inflates
 * the layout without attaching it, optionally adds it to parent, and binds it. bind casts the
 * root, finds the banner by id and builds the binding, throwing if the banner is absent. The root
 * is exposed twice, via getRoot and the public rootView field.
 */
package com.torbenia.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.main.R;
import com.stx.xhb.androidx.XBanner;

public final class ViewRecycleviewPosterItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final XBanner xbanner;

  private ViewRecycleviewPosterItemLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootView, @NonNull XBanner xbanner) {
    this.root = root;
    this.rootView = rootView;
    this.xbanner = xbanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewRecycleviewPosterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecycleviewPosterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recycleview_poster_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecycleviewPosterItemLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;

    // The root cast above runs before the banner lookup, so a root that is not a ConstraintLayout
    // fails with ClassCastException before any missing-view check.
    int id;
    missingId: {
      id = R.id.xbanner;
      // A null result means no descendant carries this id, which leads to the exception below.
      XBanner xbanner = ViewBindings.findChildViewById(rootView, id);
      if (xbanner == null) {
        break missingId;
      }

      return new ViewRecycleviewPosterItemLayoutBinding((ConstraintLayout) rootView, rootView_,
          xbanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
