/*
 * Binds the views of the login layout to typed fields. inflate builds the view tree from
 * R.layout.activity_login and passes its root to bind. bind looks up each required id under that
 * root, wraps the included layout in its own ItemOtherLoginBinding, and builds the object only
 * when every view is found. A missing view aborts with a NullPointerException naming the first
 * missing id in lookup order.
 */
package com.torbenia.module.account.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.account.login.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The layout root; bind casts the given view to ConstraintLayout, so binding a view of another
   * type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  /**
   * A ConstraintLayout Group, which applies its own visibility to the views it references.
   */
  @NonNull
  public final Group groupBind;

  /**
   * Holds the binding of the included layout, not the include's view itself.
   */
  @NonNull
  public final ItemOtherLoginBinding includeOtherLogin;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final TextView tvCodeIncorrect;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNotCode;

  @NonNull
  public final TextView tvPhoneIncorrect;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvSlogan;

  /**
   * Private: instances come only from bind, after every view has been found, which is what makes
   * the NonNull fields hold.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etCode,
      @NonNull EditText etPhone, @NonNull Group groupBind,
      @NonNull ItemOtherLoginBinding includeOtherLogin, @NonNull ImageView ivPrivacy,
      @NonNull TextView tvCodeIncorrect, @NonNull TextView tvLogin, @NonNull TextView tvNotCode,
      @NonNull TextView tvPhoneIncorrect, @NonNull TextView tvPrivacy, @NonNull TextView tvSendCode,
      @NonNull TextView tvSlogan) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.groupBind = groupBind;
    this.includeOtherLogin = includeOtherLogin;
    this.ivPrivacy = ivPrivacy;
    this.tvCodeIncorrect = tvCodeIncorrect;
    this.tvLogin = tvLogin;
    this.tvNotCode = tvNotCode;
    this.tvPhoneIncorrect = tvPhoneIncorrect;
    this.tvPrivacy = tvPrivacy;
    this.tvSendCode = tvSendCode;
    this.tvSlogan = tvSlogan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so the parent only supplies LayoutParams; addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup assigns id before searching, so a break carries that id. Example: if et_code is
    // found and et_phone is not, the message names et_phone and no later views are searched.
    missingId: {
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.group_bind;
      Group groupBind = ViewBindings.findChildViewById(rootView, id);
      if (groupBind == null) {
        break missingId;
      }

      id = R.id.include_other_login;
      // Looked up as a plain View, then handed to ItemOtherLoginBinding.bind to bind the included
      // layout's own children.
      View includeOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (includeOtherLogin == null) {
        break missingId;
      }
      ItemOtherLoginBinding binding_includeOtherLogin = ItemOtherLoginBinding.bind(includeOtherLogin);

      id = R.id.iv_privacy;
      ImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_code_incorrect;
      TextView tvCodeIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeIncorrect == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_not_code;
      TextView tvNotCode = ViewBindings.findChildViewById(rootView, id);
      if (tvNotCode == null) {
        break missingId;
      }

      id = R.id.tv_phone_incorrect;
      TextView tvPhoneIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneIncorrect == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded.
      return new ActivityLoginBinding((ConstraintLayout) rootView, etCode, etPhone, groupBind,
          binding_includeOtherLogin, ivPrivacy, tvCodeIncorrect, tvLogin, tvNotCode,
          tvPhoneIncorrect, tvPrivacy, tvSendCode, tvSlogan);
    }
    // getResourceName yields the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
