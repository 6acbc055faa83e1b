/*
 * Gives typed access to the seven child views of view_recycleview_brand_item_layout under its
 * ConstraintLayout root, among them a RecyclerView, a plain View held in line and a nested
 * ConstraintLayout. The two inflate overloads and binding of an existing tree all end in bind,
 * which checks each id in order and builds the binding only when all of them are present. The
 * binding only holds the views; nothing here sets text, images or an adapter.
 */
package com.torbenia.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.main.R;

public final class ViewRecycleviewBrandItemLayoutBinding implements ViewBinding {
  /**
   * ConstraintLayout root returned by getRoot; bottonView is a separate ConstraintLayout looked up
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allBrandsTv;

  @NonNull
  public final RelativeLayout allRl;

  @NonNull
  public final ConstraintLayout bottonView;

  @NonNull
  public final ImageView brandsImg;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView titleTv;

  private ViewRecycleviewBrandItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allBrandsTv, @NonNull RelativeLayout allRl,
      @NonNull ConstraintLayout bottonView, @NonNull ImageView brandsImg, @NonNull View line,
      @NonNull RecyclerView recycleView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.allBrandsTv = allBrandsTv;
    this.allRl = allRl;
    this.bottonView = bottonView;
    this.brandsImg = brandsImg;
    this.line = line;
    this.recycleView = recycleView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecycleviewBrandItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers without a container: nothing is attached and no parent layout params
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecycleviewBrandItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach set to false keeps the return value as this layout's root instead of parent; addView
    // below performs any attaching.
    View root = inflater.inflate(R.layout.view_recycleview_brand_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecycleviewBrandItemLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.allBrandsTv;
      TextView allBrandsTv = ViewBindings.findChildViewById(rootView, id);
      if (allBrandsTv == null) {
        break missingId;
      }

      id = R.id.allRl;
      RelativeLayout allRl = ViewBindings.findChildViewById(rootView, id);
      if (allRl == null) {
        break missingId;
      }

      id = R.id.bottonView;
      ConstraintLayout bottonView = ViewBindings.findChildViewById(rootView, id);
      if (bottonView == null) {
        break missingId;
      }

      id = R.id.brandsImg;
      ImageView brandsImg = ViewBindings.findChildViewById(rootView, id);
      if (brandsImg == null) {
        break missingId;
      }

      id = R.id.line;
      // line is requested as View, so this check tests only presence, not type.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Swapping two same-typed arguments
      // such as allBrandsTv and titleTv would still compile but bind the wrong views.
      return new ViewRecycleviewBrandItemLayoutBinding((ConstraintLayout) rootView, allBrandsTv,
          allRl, bottonView, brandsImg, line, recycleView, titleTv);
    }
    // Names the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
