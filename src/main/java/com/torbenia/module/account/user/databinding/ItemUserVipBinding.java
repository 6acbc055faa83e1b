/*
 * Binds the item_user_vip layout, whose root is a CardView rather than a ConstraintLayout, to
 * twenty-six typed child fields. These are one nested ConstraintLayout, five Groups, six
 * ImageViews, a LoadView, a ProgressBar, a RecyclerView, an AppCompatTextView and ten TextViews.
 * inflate creates the tree, optionally attaches it, then calls bind, which resolves every id
 * beneath the CardView one after another. bind builds the binding only if all of them are found;
 * the first missing id becomes a NullPointerException.
 */
package com.torbenia.module.account.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.android.loadview.LoadView;
import com.torbenia.module.account.user.R;

public final class ItemUserVipBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot returns a CardView, and code that needs a ConstraintLayout must
   * use clContent instead.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Found by id beneath the CardView; it is a separate view from the root.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * The five Groups are resolved like ordinary views, each by its own id, and all are required, so
   * a layout lacking any one of them fails bind.
   */
  @NonNull
  public final Group groupCode;

  @NonNull
  public final Group groupExp;

  @NonNull
  public final Group groupQr;

  @NonNull
  public final Group groupVip;

  @NonNull
  public final Group groupVipLogin;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgBig;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMore2;

  @NonNull
  public final ImageView ivQr;

  /**
   * LoadView is a project type; bind only requires that a view of that type with id load_view
   * exists under the root.
   */
  @NonNull
  public final LoadView loadView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvInstructions;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvExpCur;

  @NonNull
  public final TextView tvExpTotal;

  @NonNull
  public final TextView tvInstructions;

  /**
   * Declared as AppCompatTextView, unlike the other text fields, so the view with id tv_lock must
   * be that type or a subclass at runtime, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvLock;

  @NonNull
  public final TextView tvNameCn;

  @NonNull
  public final TextView tvNameEn;

  @NonNull
  public final TextView tvQr;

  @NonNull
  public final TextView tvSlash;

  @NonNull
  public final TextView tvVipCard;

  @NonNull
  public final TextView tvVipCardLogin;

  /**
   * Private and called only from bind after all twenty-six lookups succeed, so no field is ever
   * null. In this long positional list, arguments of the same type, such as the ten TextViews,
   * could be swapped without a compile error.
   */
  private ItemUserVipBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clContent,
      @NonNull Group groupCode, @NonNull Group groupExp, @NonNull Group groupQr,
      @NonNull Group groupVip, @NonNull Group groupVipLogin, @NonNull ImageView ivBg,
      @NonNull ImageView ivBgBig, @NonNull ImageView ivCode, @NonNull ImageView ivMore,
      @NonNull ImageView ivMore2, @NonNull ImageView ivQr, @NonNull LoadView loadView,
      @NonNull ProgressBar progress, @NonNull RecyclerView rvInstructions,
      @NonNull TextView tvCode, @NonNull TextView tvExpCur, @NonNull TextView tvExpTotal,
      @NonNull TextView tvInstructions, @NonNull AppCompatTextView tvLock,
      @NonNull TextView tvNameCn, @NonNull TextView tvNameEn, @NonNull TextView tvQr,
      @NonNull TextView tvSlash, @NonNull TextView tvVipCard,
      @NonNull TextView tvVipCardLogin) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.groupCode = groupCode;
    this.groupExp = groupExp;
    this.groupQr = groupQr;
    this.groupVip = groupVip;
    this.groupVipLogin = groupVipLogin;
    this.ivBg = ivBg;
    this.ivBgBig = ivBgBig;
    this.ivCode = ivCode;
    this.ivMore = ivMore;
    this.ivMore2 = ivMore2;
    this.ivQr = ivQr;
    this.loadView = loadView;
    this.progress = progress;
    this.rvInstructions = rvInstructions;
    this.tvCode = tvCode;
    this.tvExpCur = tvExpCur;
    this.tvExpTotal = tvExpTotal;
    this.tvInstructions = tvInstructions;
    this.tvLock = tvLock;
    this.tvNameCn = tvNameCn;
    this.tvNameEn = tvNameEn;
    this.tvQr = tvQr;
    this.tvSlash = tvSlash;
    this.tvVipCard = tvVipCard;
    this.tvVipCardLogin = tvVipCardLogin;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so root layout attributes get no parent layout
    // params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the CardView itself for bind; attaching happens
    // afterwards through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserVipBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported after the block.
    int id;
    // Lookups follow alphabetical order of id name, from cl_content to tv_vip_card_login, and each
    // null breaks out at once, so later ids are never tried. For example, with both iv_code and
    // tv_qr absent, only iv_code is reported.
    missingId: {
      id = R.id.cl_content;
      // findChildViewById searches the subtrees of rootView's children, so a view must sit below
      // the CardView to be found.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.group_code;
      Group groupCode = ViewBindings.findChildViewById(rootView, id);
      if (groupCode == null) {
        break missingId;
      }

      id = R.id.group_exp;
      Group groupExp = ViewBindings.findChildViewById(rootView, id);
      if (groupExp == null) {
        break missingId;
      }

      id = R.id.group_qr;
      Group groupQr = ViewBindings.findChildViewById(rootView, id);
      if (groupQr == null) {
        break missingId;
      }

      id = R.id.group_vip;
      Group groupVip = ViewBindings.findChildViewById(rootView, id);
      if (groupVip == null) {
        break missingId;
      }

      id = R.id.group_vip_login;
      Group groupVipLogin = ViewBindings.findChildViewById(rootView, id);
      if (groupVipLogin == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bg_big;
      ImageView ivBgBig = ViewBindings.findChildViewById(rootView, id);
      if (ivBgBig == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_more2;
      ImageView ivMore2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMore2 == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      // The lookup's generic type is taken from the local variable, so a view with this id that is
      // not a LoadView throws ClassCastException here, not the missing-id exception.
      id = R.id.load_view;
      LoadView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_instructions;
      RecyclerView rvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (rvInstructions == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_exp_cur;
      TextView tvExpCur = ViewBindings.findChildViewById(rootView, id);
      if (tvExpCur == null) {
        break missingId;
      }

      id = R.id.tv_exp_total;
      TextView tvExpTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvExpTotal == null) {
        break missingId;
      }

      id = R.id.tv_instructions;
      TextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      AppCompatTextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_name_cn;
      TextView tvNameCn = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCn == null) {
        break missingId;
      }

      id = R.id.tv_name_en;
      TextView tvNameEn = ViewBindings.findChildViewById(rootView, id);
      if (tvNameEn == null) {
        break missingId;
      }

      id = R.id.tv_qr;
      TextView tvQr = ViewBindings.findChildViewById(rootView, id);
      if (tvQr == null) {
        break missingId;
      }

      id = R.id.tv_slash;
      TextView tvSlash = ViewBindings.findChildViewById(rootView, id);
      if (tvSlash == null) {
        break missingId;
      }

      id = R.id.tv_vip_card;
      TextView tvVipCard = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCard == null) {
        break missingId;
      }

      id = R.id.tv_vip_card_login;
      TextView tvVipCardLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCardLogin == null) {
        break missingId;
      }

      // The root is cast to CardView here, so a layout with another root type passes every lookup
      // but still fails at this cast.
      return new ItemUserVipBinding((CardView) rootView, clContent, groupCode, groupExp, groupQr,
          groupVip, groupVipLogin, ivBg, ivBgBig, ivCode, ivMore, ivMore2, ivQr, loadView, progress,
          rvInstructions, tvCode, tvExpCur, tvExpTotal, tvInstructions, tvLock, tvNameCn, tvNameEn,
          tvQr, tvSlash, tvVipCard, tvVipCardLogin);
    }
    // id still holds the value set before the failing lookup, so getResourceName turns it into a
    // package:type/entry name, for example ending in id/group_vip_login when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
