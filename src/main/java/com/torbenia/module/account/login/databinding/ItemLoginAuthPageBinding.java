/*
 * Binds the views of the item_login_auth_page layout, whose root must be a ConstraintLayout, to
 * typed final fields. Both inflate overloads build the view tree and hand its root to bind. bind
 * looks up each required child by id, builds the nested ItemOtherLoginBinding for the included
 * section, and throws as soon as any one is absent. Once built, the instance only holds
 * references, and getRoot returns the same ConstraintLayout that was passed to bind.
 */
package com.torbenia.module.account.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.android.loadview.LoadView;
import com.torbenia.module.account.login.R;

public final class ItemLoginAuthPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadView baseLoadView;

  @NonNull
  public final FrameLayout flTitle;

  /**
   * Holds a whole binding for the included view rather than the view itself, so callers reach its
   * children through includeOtherLogin's own fields.
   */
  @NonNull
  public final ItemOtherLoginBinding includeOtherLogin;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvHello;

  @NonNull
  public final TextView tvOperator;

  @NonNull
  public final TextView tvSlogan;

  private ItemLoginAuthPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadView baseLoadView, @NonNull FrameLayout flTitle,
      @NonNull ItemOtherLoginBinding includeOtherLogin, @NonNull ImageView ivBack,
      @NonNull TextView tvHello, @NonNull TextView tvOperator, @NonNull TextView tvSlogan) {
    this.rootView = rootView;
    this.baseLoadView = baseLoadView;
    this.flTitle = flTitle;
    this.includeOtherLogin = includeOtherLogin;
    this.ivBack = ivBack;
    this.tvHello = tvHello;
    this.tvOperator = tvOperator;
    this.tvSlogan = tvSlogan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginAuthPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is inflated on its own and left for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginAuthPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout root and not
    // the parent, and attaching is done by hand below. If attachToParent is true while parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_login_auth_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginAuthPageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out of
    // this block, id still names the first missing view in lookup order. For example, if only
    // tv_hello is absent, the message ends with its resource name.
    missingId: {
      id = R.id.base_load_view;
      LoadView baseLoadView = ViewBindings.findChildViewById(rootView, id);
      if (baseLoadView == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.include_other_login;
      View includeOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (includeOtherLogin == null) {
        break missingId;
      }
      // Binding the include here means a missing child inside it throws from
      // ItemOtherLoginBinding.bind before iv_back and the later ids are checked.
      ItemOtherLoginBinding binding_includeOtherLogin = ItemOtherLoginBinding.bind(includeOtherLogin);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_hello;
      TextView tvHello = ViewBindings.findChildViewById(rootView, id);
      if (tvHello == null) {
        break missingId;
      }

      id = R.id.tv_operator;
      TextView tvOperator = ViewBindings.findChildViewById(rootView, id);
      if (tvOperator == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ItemLoginAuthPageBinding((ConstraintLayout) rootView, baseLoadView, flTitle,
          binding_includeOtherLogin, ivBack, tvHello, tvOperator, tvSlogan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
