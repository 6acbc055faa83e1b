/*
 * Binds the item_user_info layout: a ConstraintLayout root holding two ConstraintLayout Group
 * helpers, three ImageViews and three TextViews. inflate builds the tree without attaching it,
 * optionally adds it to a parent, then hands the root to bind. bind resolves all eight ids under
 * the root and constructs the binding only when every one is present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.torbenia.module.account.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.account.user.R;

public final class ItemUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Group fields are looked up by id like the other views, so each needs an id inside the layout
   * even though a Group is a helper rather than an ordinary visible child.
   */
  @NonNull
  public final Group groupLoginNot;

  @NonNull
  public final Group groupUser;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final ImageView ivLoginNot;

  @NonNull
  public final TextView tvHello;

  @NonNull
  public final TextView tvLoginNot;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling it.
   */
  private ItemUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupLoginNot,
      @NonNull Group groupUser, @NonNull ImageView ivAvatar, @NonNull ImageView ivLogin,
      @NonNull ImageView ivLoginNot, @NonNull TextView tvHello, @NonNull TextView tvLoginNot,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.groupLoginNot = groupLoginNot;
    this.groupUser = groupUser;
    this.ivAvatar = ivAvatar;
    this.ivLogin = ivLogin;
    this.ivLoginNot = ivLoginNot;
    this.tvHello = tvHello;
    this.tvLoginNot = tvLoginNot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root for bind, while parent still
    // provides layout params; attaching happens afterwards through addView and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported after the block.
    int id;
    // Lookups run in alphabetical order of id name, so when several views are missing the
    // exception names the one earliest in that order, for example group_user rather than tv_name.
    missingId: {
      id = R.id.group_login_not;
      Group groupLoginNot = ViewBindings.findChildViewById(rootView, id);
      if (groupLoginNot == null) {
        break missingId;
      }

      id = R.id.group_user;
      Group groupUser = ViewBindings.findChildViewById(rootView, id);
      if (groupUser == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_login;
      ImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
        break missingId;
      }

      id = R.id.iv_login_not;
      ImageView ivLoginNot = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginNot == null) {
        break missingId;
      }

      id = R.id.tv_hello;
      TextView tvHello = ViewBindings.findChildViewById(rootView, id);
      if (tvHello == null) {
        break missingId;
      }

      id = R.id.tv_login_not;
      TextView tvLoginNot = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginNot == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Arguments are passed by position, and their order must match the constructor's parameters;
      // several share a type, so a swap would still compile.
      return new ItemUserInfoBinding((ConstraintLayout) rootView, groupLoginNot, groupUser, ivAvatar,
          ivLogin, ivLoginNot, tvHello, tvLoginNot, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
