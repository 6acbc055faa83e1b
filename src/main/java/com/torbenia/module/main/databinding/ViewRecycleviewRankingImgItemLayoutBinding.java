/*
 * Binds the ranking image item layout, a ConstraintLayout root with an image and a RecyclerView.
 * inflate inflates the layout without attaching it, optionally adds it to parent, and calls bind.
 * bind finds both children by id and builds the binding, or throws naming the first missing one.
 * The root is held twice, as the private root returned by getRoot and as the public rootView
 * field.
 */
package com.torbenia.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.main.R;

public final class ViewRecycleviewRankingImgItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RecyclerView rcyView;

  @NonNull
  public final ConstraintLayout rootView;

  private ViewRecycleviewRankingImgItemLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView img, @NonNull RecyclerView rcyView, @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.img = img;
    this.rcyView = rcyView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewRecycleviewRankingImgItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecycleviewRankingImgItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, comes back.
    View root = inflater.inflate(R.layout.view_recycleview_ranking_img_item_layout, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecycleviewRankingImgItemLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // img is searched before rcyView, so when both are absent only img is reported.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.rcyView;
      RecyclerView rcyView = ViewBindings.findChildViewById(rootView, id);
      if (rcyView == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed; a root that is not a
      // ConstraintLayout then throws ClassCastException.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new ViewRecycleviewRankingImgItemLayoutBinding((ConstraintLayout) rootView, img, rcyView, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
