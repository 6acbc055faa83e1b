/*
 * Binds the refund-application form layout to typed fields, so callers reach its views without
 * repeated lookups. Callers either inflate the layout, which hands the new root to bind, or call
 * bind on a view they already hold. bind requires a RelativeLayout root holding every expected
 * child, casts each found view to its field's type and passes them all to the private constructor.
 * The first absent ID aborts with a NullPointerException naming that resource. The finished object
 * holds only final references to the view tree it was built from.
 */
package com.torbenia.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.common.databinding.ItemCommonTitleBarBinding;
import com.torbenia.module.common.widget.PriceTextView;
import com.torbenia.module.order.R;

/**
 * 申请售后表单界面
 */
public final class ActivityRefundApplyLayoutBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind fills it with the same object it also gives to
   * contentRl.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addImg;

  @NonNull
  public final TextView applyTv;

  @NonNull
  public final RelativeLayout chooseImgRl;

  /**
   * Not looked up by ID: bind fills it by casting the root, so it is the very same object as
   * rootView and getRoot().
   */
  @NonNull
  public final RelativeLayout contentRl;

  /**
   * Typed as plain View, so bind accepts any view class under R.id.dividerLine.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView imgNumberTv;

  @NonNull
  public final TextView imgTipsTv;

  @NonNull
  public final ImageView leftCloseImg;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final RelativeLayout leftRl;

  @NonNull
  public final ImageView middleCloseImg;

  @NonNull
  public final ImageView middleImg;

  @NonNull
  public final RelativeLayout middleRl;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final RelativeLayout numberRl;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final TextView reasonChooseTv;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ImageView reduceImg;

  @NonNull
  public final RelativeLayout refundCostRl;

  @NonNull
  public final TextView refundCostTipsTv;

  /**
   * Uses the common module's PriceTextView, so the view under R.id.refundCostTv must be that class
   * or a subclass of it, or bind fails with ClassCastException.
   */
  @NonNull
  public final PriceTextView refundCostTv;

  @NonNull
  public final RelativeLayout refundLogRl;

  @NonNull
  public final TextView refundLogTipsTv;

  @NonNull
  public final TextView refundLogTv;

  @NonNull
  public final TextView refundReason;

  @NonNull
  public final TextView refundReasonNumber;

  @NonNull
  public final RelativeLayout refundReasonNumberRl;

  @NonNull
  public final RelativeLayout refundReasonRl;

  @NonNull
  public final ImageView rightCloseImg;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final RelativeLayout rightRl;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView signTv;

  /**
   * Holds the nested binding of the included title bar rather than a View; bind builds it from the
   * view found under R.id.toolbar.
   */
  @NonNull
  public final ItemCommonTitleBarBinding toolbar;

  /**
   * Private, so instances come only from bind, which has already found every argument; it only
   * stores each reference, with rootView and contentRl given one object.
   */
  private ActivityRefundApplyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addImg, @NonNull TextView applyTv,
      @NonNull RelativeLayout chooseImgRl, @NonNull RelativeLayout contentRl,
      @NonNull View dividerLine, @NonNull TextView imgNumberTv, @NonNull TextView imgTipsTv,
      @NonNull ImageView leftCloseImg, @NonNull ImageView leftImg, @NonNull RelativeLayout leftRl,
      @NonNull ImageView middleCloseImg, @NonNull ImageView middleImg,
      @NonNull RelativeLayout middleRl, @NonNull TextView moreTv, @NonNull RelativeLayout numberRl,
      @NonNull TextView numberTv, @NonNull TextView reasonChooseTv,
      @NonNull RecyclerView recycleView, @NonNull ImageView reduceImg,
      @NonNull RelativeLayout refundCostRl, @NonNull TextView refundCostTipsTv,
      @NonNull PriceTextView refundCostTv, @NonNull RelativeLayout refundLogRl,
      @NonNull TextView refundLogTipsTv, @NonNull TextView refundLogTv,
      @NonNull TextView refundReason, @NonNull TextView refundReasonNumber,
      @NonNull RelativeLayout refundReasonNumberRl, @NonNull RelativeLayout refundReasonRl,
      @NonNull ImageView rightCloseImg, @NonNull ImageView rightImg,
      @NonNull RelativeLayout rightRl, @NonNull NestedScrollView scrollView,
      @NonNull TextView signTv, @NonNull ItemCommonTitleBarBinding toolbar) {
    this.rootView = rootView;
    this.addImg = addImg;
    this.applyTv = applyTv;
    this.chooseImgRl = chooseImgRl;
    this.contentRl = contentRl;
    this.dividerLine = dividerLine;
    this.imgNumberTv = imgNumberTv;
    this.imgTipsTv = imgTipsTv;
    this.leftCloseImg = leftCloseImg;
    this.leftImg = leftImg;
    this.leftRl = leftRl;
    this.middleCloseImg = middleCloseImg;
    this.middleImg = middleImg;
    this.middleRl = middleRl;
    this.moreTv = moreTv;
    this.numberRl = numberRl;
    this.numberTv = numberTv;
    this.reasonChooseTv = reasonChooseTv;
    this.recycleView = recycleView;
    this.reduceImg = reduceImg;
    this.refundCostRl = refundCostRl;
    this.refundCostTipsTv = refundCostTipsTv;
    this.refundCostTv = refundCostTv;
    this.refundLogRl = refundLogRl;
    this.refundLogTipsTv = refundLogTipsTv;
    this.refundLogTv = refundLogTv;
    this.refundReason = refundReason;
    this.refundReasonNumber = refundReasonNumber;
    this.refundReasonNumberRl = refundReasonNumberRl;
    this.refundReasonRl = refundReasonRl;
    this.rightCloseImg = rightCloseImg;
    this.rightImg = rightImg;
    this.rightRl = rightRl;
    this.scrollView = scrollView;
    this.signTv = signTv;
    this.toolbar = toolbar;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use the root as that
   * type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflated root is attached nowhere and the caller must place getRoot()
   * into a hierarchy itself.
   */
  @NonNull
  public static ActivityRefundApplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to LayoutInflater only so the root's layout params suit that container, but
   * always with attachToRoot false: with true the inflater would return parent itself, and bind
   * would then search and cast the wrong view.
   */
  @NonNull
  public static ActivityRefundApplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_refund_apply_layout, parent, false);
    // Attaching is done here with addView, so this branch needs a non-null parent; with
    // attachToParent false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if it throws, the inflated root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout root of activity_refund_apply_layout. Each lookup result
   * is stored in a local of the field's type, so a view of the wrong class under a known ID raises
   * ClassCastException rather than being reported as missing.
   */
  @NonNull
  public static ActivityRefundApplyLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Every break leaves this block with id still holding the ID just tried, which the code after
    // the block turns into a name; reaching the return skips that code entirely.
    missingId: {
      id = R.id.addImg;
      ImageView addImg = ViewBindings.findChildViewById(rootView, id);
      if (addImg == null) {
        break missingId;
      }

      id = R.id.applyTv;
      TextView applyTv = ViewBindings.findChildViewById(rootView, id);
      if (applyTv == null) {
        break missingId;
      }

      id = R.id.chooseImgRl;
      RelativeLayout chooseImgRl = ViewBindings.findChildViewById(rootView, id);
      if (chooseImgRl == null) {
        break missingId;
      }

      // The content container is the root itself, so it is cast, not searched for. This cast runs
      // only once the first three children are found, so a root of another class fails here with
      // ClassCastException.
      RelativeLayout contentRl = (RelativeLayout) rootView;

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.imgNumberTv;
      TextView imgNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (imgNumberTv == null) {
        break missingId;
      }

      id = R.id.imgTipsTv;
      TextView imgTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (imgTipsTv == null) {
        break missingId;
      }

      id = R.id.leftCloseImg;
      ImageView leftCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (leftCloseImg == null) {
        break missingId;
      }

      id = R.id.leftImg;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.leftRl;
      RelativeLayout leftRl = ViewBindings.findChildViewById(rootView, id);
      if (leftRl == null) {
        break missingId;
      }

      id = R.id.middleCloseImg;
      ImageView middleCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (middleCloseImg == null) {
        break missingId;
      }

      id = R.id.middleImg;
      ImageView middleImg = ViewBindings.findChildViewById(rootView, id);
      if (middleImg == null) {
        break missingId;
      }

      id = R.id.middleRl;
      RelativeLayout middleRl = ViewBindings.findChildViewById(rootView, id);
      if (middleRl == null) {
        break missingId;
      }

      id = R.id.moreTv;
      TextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.numberRl;
      RelativeLayout numberRl = ViewBindings.findChildViewById(rootView, id);
      if (numberRl == null) {
        break missingId;
      }

      id = R.id.numberTv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.reasonChooseTv;
      TextView reasonChooseTv = ViewBindings.findChildViewById(rootView, id);
      if (reasonChooseTv == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.reduceImg;
      ImageView reduceImg = ViewBindings.findChildViewById(rootView, id);
      if (reduceImg == null) {
        break missingId;
      }

      id = R.id.refundCostRl;
      RelativeLayout refundCostRl = ViewBindings.findChildViewById(rootView, id);
      if (refundCostRl == null) {
        break missingId;
      }

      id = R.id.refundCostTipsTv;
      TextView refundCostTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (refundCostTipsTv == null) {
        break missingId;
      }

      id = R.id.refundCostTv;
      PriceTextView refundCostTv = ViewBindings.findChildViewById(rootView, id);
      if (refundCostTv == null) {
        break missingId;
      }

      id = R.id.refundLogRl;
      RelativeLayout refundLogRl = ViewBindings.findChildViewById(rootView, id);
      if (refundLogRl == null) {
        break missingId;
      }

      id = R.id.refundLogTipsTv;
      TextView refundLogTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (refundLogTipsTv == null) {
        break missingId;
      }

      id = R.id.refundLogTv;
      TextView refundLogTv = ViewBindings.findChildViewById(rootView, id);
      if (refundLogTv == null) {
        break missingId;
      }

      id = R.id.refundReason;
      TextView refundReason = ViewBindings.findChildViewById(rootView, id);
      if (refundReason == null) {
        break missingId;
      }

      id = R.id.refundReasonNumber;
      TextView refundReasonNumber = ViewBindings.findChildViewById(rootView, id);
      if (refundReasonNumber == null) {
        break missingId;
      }

      id = R.id.refundReasonNumberRl;
      RelativeLayout refundReasonNumberRl = ViewBindings.findChildViewById(rootView, id);
      if (refundReasonNumberRl == null) {
        break missingId;
      }

      id = R.id.refundReasonRl;
      RelativeLayout refundReasonRl = ViewBindings.findChildViewById(rootView, id);
      if (refundReasonRl == null) {
        break missingId;
      }

      id = R.id.rightCloseImg;
      ImageView rightCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (rightCloseImg == null) {
        break missingId;
      }

      id = R.id.rightImg;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.rightRl;
      RelativeLayout rightRl = ViewBindings.findChildViewById(rootView, id);
      if (rightRl == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.signTv;
      TextView signTv = ViewBindings.findChildViewById(rootView, id);
      if (signTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because the field keeps only the binding built from it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding, not the View, goes to the constructor; whatever
      // ItemCommonTitleBarBinding.bind throws leaves this method uncaught.
      ItemCommonTitleBarBinding binding_toolbar = ItemCommonTitleBarBinding.bind(toolbar);

      // Reached only when every lookup succeeded; the root is cast again for the first slot, while
      // contentRl, already the same object, fills its own slot.
      return new ActivityRefundApplyLayoutBinding((RelativeLayout) rootView, addImg, applyTv,
          chooseImgRl, contentRl, dividerLine, imgNumberTv, imgTipsTv, leftCloseImg, leftImg,
          leftRl, middleCloseImg, middleImg, middleRl, moreTv, numberRl, numberTv, reasonChooseTv,
          recycleView, reduceImg, refundCostRl, refundCostTipsTv, refundCostTv, refundLogRl,
          refundLogTipsTv, refundLogTv, refundReason, refundReasonNumber, refundReasonNumberRl,
          refundReasonRl, rightCloseImg, rightImg, rightRl, scrollView, signTv, binding_toolbar);
    }
    // id holds the first ID not found: if addImg and applyTv exist but chooseImgRl does not, id is
    // R.id.chooseImgRl, and getResourceName gives its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because every field is @NonNull, a missing view is reported here at bind time instead of
    // leaving a null field to fail at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
