/*
 * Binds the five required views of activity_collects_layout to final fields. Its root is a
 * ConstraintLayout with a SmartRefreshLayout, a RecyclerView, a RelativeLayout and two TextViews
 * somewhere below it. The inflate overloads build the tree and pass it to bind, which checks the
 * ids in a fixed order and throws on the first one it cannot find. Otherwise the fields never
 * change after construction.
 */
package com.torbenia.module.account.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.account.setting.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCollectsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout emptyRl;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final TextView homeTv;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  private ActivityCollectsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout emptyRl, @NonNull TextView emptyTv, @NonNull TextView homeTv,
      @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.emptyRl = emptyRl;
    this.emptyTv = emptyTv;
    this.homeTv = homeTv;
    this.recycleView = recycleView;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own top view; a true attachToParent
    // with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_collects_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order is emptyRl, emptyTv, homeTv, recycleView, smartRefresh. id is updated before each
    // lookup so that, after a break, it names the first one missing even if later ones are missing
    // too.
    missingId: {
      id = R.id.emptyRl;
      RelativeLayout emptyRl = ViewBindings.findChildViewById(rootView, id);
      if (emptyRl == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.homeTv;
      TextView homeTv = ViewBindings.findChildViewById(rootView, id);
      if (homeTv == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ActivityCollectsLayoutBinding((ConstraintLayout) rootView, emptyRl, emptyTv,
          homeTv, recycleView, smartRefresh);
    }
    // The resource name is resolved only on this failure path, so successful binds do no string
    // work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
