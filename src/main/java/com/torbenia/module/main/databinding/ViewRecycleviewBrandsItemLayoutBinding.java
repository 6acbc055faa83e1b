/*
 * Binds view_recycleview_brands_item_layout, a RelativeLayout-rooted tree, exposing a title row,
 * two text views and a RecyclerView. Both inflate overloads reach bind, which looks up four
 * children by id and reuses the root for the public rootView field.
 */
package com.torbenia.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.main.R;

public final class ViewRecycleviewBrandsItemLayoutBinding implements ViewBinding {
  /**
   * The root returned by getRoot. The trailing underscore keeps it apart from the public rootView
   * field, which refers to the same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Set from the same root as rootView_, so callers can reach the root either through this field
   * or through getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout titleRl;

  private ViewRecycleviewBrandsItemLayoutBinding(@NonNull RelativeLayout rootView_,
      @NonNull TextView leftTv, @NonNull TextView moreTv, @NonNull RecyclerView recycleView,
      @NonNull RelativeLayout rootView, @NonNull RelativeLayout titleRl) {
    this.rootView_ = rootView_;
    this.leftTv = leftTv;
    this.moreTv = moreTv;
    this.recycleView = recycleView;
    this.rootView = rootView;
    this.titleRl = titleRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ViewRecycleviewBrandsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecycleviewBrandsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recycleview_brands_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecycleviewBrandsItemLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.leftTv;
      TextView leftTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.moreTv;
      TextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The root, reused as the public rootView field; it is cast rather than looked up, so it can
      // never be the missing view.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.titleRl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      // The first argument fills rootView_ and the local rootView_ fills the public rootView
      // field; both are the same object.
      return new ViewRecycleviewBrandsItemLayoutBinding((RelativeLayout) rootView, leftTv, moreTv,
          recycleView, rootView_, titleRl);
    }
    // If titleRl is the only view absent, the three earlier lookups pass and the message names
    // titleRl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
