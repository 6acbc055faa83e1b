/*
 * Binds the five required children of the item_other_login layout, whose root must be a
 * ConstraintLayout, to final fields. The inflate overloads build the tree and pass its root to
 * bind. ItemLoginAuthPageBinding.bind also calls bind directly on its included view, so any change
 * to the ids checked here affects that caller too.
 */
package com.torbenia.module.account.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.account.login.R;

public final class ItemOtherLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvOther;

  private ItemOtherLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPhone,
      @NonNull ImageView ivWechat, @NonNull View line1, @NonNull View line2,
      @NonNull TextView tvOther) {
    this.rootView = rootView;
    this.ivPhone = ivPhone;
    this.ivWechat = ivWechat;
    this.line1 = line1;
    this.line2 = line2;
    this.tvOther = tvOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind sees the layout root itself; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_other_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_phone, iv_wechat, line1, line2, tv_other, and id is set before
    // each one, so the first null found decides the id reported below.
    missingId: {
      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      return new ItemOtherLoginBinding((ConstraintLayout) rootView, ivPhone, ivWechat, line1, line2,
          tvOther);
    }
    // getResourceName turns the int id into its "package:type/entry" name, so the message reads
    // like "Missing required view with ID: <package>:id/line2" when line2 is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
