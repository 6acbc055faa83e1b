/*
 * Binds the fragment_privacy_policy_layout tree to typed fields: a title, a privacy text, agree
 * and refuse TextViews, and an inner content RelativeLayout. inflate produces the views and bind
 * resolves them. parentView is taken from the root itself instead of an id lookup. The first
 * missing child aborts binding with a NullPointerException naming its id.
 */
package com.torbenia.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.common.R;

public final class FragmentPrivacyPolicyLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final TextView refuseTv;

  @NonNull
  public final TextView titleTv;

  private FragmentPrivacyPolicyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView agreeTv, @NonNull RelativeLayout contentView,
      @NonNull RelativeLayout parentView, @NonNull TextView privacyTv, @NonNull TextView refuseTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.agreeTv = agreeTv;
    this.contentView = contentView;
    this.parentView = parentView;
    this.privacyTv = privacyTv;
    this.refuseTv = refuseTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyPolicyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_privacy_policy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyPolicyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks run agreeTv, contentView, privacyTv, refuseTv, titleTv. With agreeTv present but
    // contentView absent, id is R.id.contentView at the break and that name is reported.
    missingId: {
      id = R.id.agreeTv;
      TextView agreeTv = ViewBindings.findChildViewById(rootView, id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.contentView;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // parentView is the root cast to RelativeLayout rather than a looked-up child, so it needs
      // no null check and refers to the same object that getRoot returns.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.privacyTv;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.refuseTv;
      TextView refuseTv = ViewBindings.findChildViewById(rootView, id);
      if (refuseTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails with ClassCastException at the parentView cast
      // above, once agreeTv and contentView have been found.
      return new FragmentPrivacyPolicyLayoutBinding((RelativeLayout) rootView, agreeTv, contentView,
          parentView, privacyTv, refuseTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
