/*
 * Binds the seven required views of the activity_account layout, whose root must be a
 * ConstraintLayout, to final public fields. The inflate overloads inflate the layout unattached,
 * optionally add it to a parent, and pass it to bind. bind looks up each id in turn and either
 * returns a fully populated binding or throws naming the first id it could not find.
 */
package com.torbenia.module.account.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.account.setting.R;

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupThird;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvCancellation;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final View view;

  private ActivityAccountBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupThird,
      @NonNull RecyclerView rvContent, @NonNull TextView tvBind, @NonNull TextView tvCancellation,
      @NonNull TextView tvPhone, @NonNull TextView tvThird, @NonNull View view) {
    this.rootView = rootView;
    this.groupThird = groupThird;
    this.rvContent = rvContent;
    this.tvBind = tvBind;
    this.tvCancellation = tvCancellation;
    this.tvPhone = tvPhone;
    this.tvThird = tvThird;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so attaching it is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps root as the layout's own top view,
    // which bind needs to cast to ConstraintLayout. When attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the throw.
    // Because id is reassigned just before each lookup, it holds the id that failed; for example,
    // it is R.id.tv_phone if group_third through tv_cancellation were found but tv_phone was not.
    missingId: {
      id = R.id.group_third;
      Group groupThird = ViewBindings.findChildViewById(rootView, id);
      if (groupThird == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      TextView tvBind = ViewBindings.findChildViewById(rootView, id);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tv_cancellation;
      TextView tvCancellation = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellation == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_third;
      TextView tvThird = ViewBindings.findChildViewById(rootView, id);
      if (tvThird == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even though all
      // seven lookups have already succeeded.
      return new ActivityAccountBinding((ConstraintLayout) rootView, groupThird, rvContent, tvBind,
          tvCancellation, tvPhone, tvThird, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
