/*
 * Wraps the item_setting_user layout, exposing a ConstraintLayout Group, three image views for
 * avatar, login and right side, and two text views. Both inflate paths end in bind, which looks up
 * all six children by id and throws on the first one absent, so a returned binding has every
 * reference non-null. The instance keeps no other state and can be rebuilt by binding the same
 * root again.
 */
package com.torbenia.module.account.setting.databinding;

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

import com.torbenia.module.account.setting.R;

public final class ItemSettingUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references together, so changing
   * this one view's visibility affects all of them.
   */
  @NonNull
  public final Group groupUser;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvLoginAndName;

  @NonNull
  public final TextView tvUserInfo;

  private ItemSettingUserBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupUser,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivLogin, @NonNull ImageView ivRight,
      @NonNull TextView tvLoginAndName, @NonNull TextView tvUserInfo) {
    this.rootView = rootView;
    this.groupUser = groupUser;
    this.ivAvatar = ivAvatar;
    this.ivLogin = ivLogin;
    this.ivRight = ivRight;
    this.tvLoginAndName = tvLoginAndName;
    this.tvUserInfo = tvUserInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the explicit addView so it happens only when requested;
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.item_setting_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, group_user first, so when several ids are missing the message
      // names the earliest one, for example group_user even if tv_user_info is also absent.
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

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_login_and_name;
      TextView tvLoginAndName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAndName == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups succeed, so a wrong root
      // type surfaces as ClassCastException rather than a missing-id error.
      return new ItemSettingUserBinding((ConstraintLayout) rootView, groupUser, ivAvatar, ivLogin,
          ivRight, tvLoginAndName, tvUserInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
