/*
 * Connects the activity_check_order_layout resource to one holder of fifty public references, one
 * of them a nested holder for an included title bar. inflate builds the tree and hands its root to
 * bind, which looks up each required id below the root in a fixed order, stops at the first one
 * absent, and only then calls the private constructor. The root must be a ConstraintLayout: it is
 * cast once to fill contentId and again for the value getRoot returns. After bind returns, callers
 * read the fields directly, and nothing is looked up again.
 */
package com.torbenia.module.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.cart.R;
import com.torbenia.module.common.databinding.ItemCommonTitleBarBinding;

public final class ActivityCheckOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityOffTv;

  @NonNull
  public final RelativeLayout activityRl;

  /**
   * ImageView fields take lookup results cast to ImageView, so a view of another class under one
   * of these ids fails binding with ClassCastException rather than the missing-view
   * NullPointerException.
   */
  @NonNull
  public final ImageView addressImg;

  @NonNull
  public final RelativeLayout addressRl;

  @NonNull
  public final TextView addressTipsTv;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final RelativeLayout bottomRl;

  @NonNull
  public final RelativeLayout carriageR;

  @NonNull
  public final TextView commitTv;

  /**
   * This is the root view itself, not a child, so contentId and getRoot return the same object. It
   * is filled by cast because the child search in bind never examines the root.
   */
  @NonNull
  public final ConstraintLayout contentId;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final RelativeLayout couponRl;

  @NonNull
  public final TextView couponTv;

  @NonNull
  public final ImageView customImg;

  @NonNull
  public final RelativeLayout customRl;

  @NonNull
  public final TextView customTipsTv;

  @NonNull
  public final TextView customTv;

  @NonNull
  public final TextView defaultAddressTv;

  @NonNull
  public final ImageView detailOneImg;

  @NonNull
  public final ImageView detailThreeImg;

  @NonNull
  public final ImageView detailTwoImg;

  @NonNull
  public final RelativeLayout exchangeRl;

  @NonNull
  public final TextView exchangeTv;

  @NonNull
  public final ImageView giftChooseImg;

  /**
   * Declared as plain View, so any widget carrying the giftLine id satisfies the lookup; line and
   * topline work the same way.
   */
  @NonNull
  public final View giftLine;

  @NonNull
  public final RelativeLayout giftPayRl;

  @NonNull
  public final TextView giftPriceTv;

  @NonNull
  public final TextView giftTotalTv;

  @NonNull
  public final TextView giftTv;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrowCustom;

  @NonNull
  public final View line;

  @NonNull
  public final TextView logCostTv;

  @NonNull
  public final RelativeLayout logRl;

  @NonNull
  public final TextView logTv;

  @NonNull
  public final ImageView pointImg;

  @NonNull
  public final RelativeLayout pointRl;

  @NonNull
  public final TextView priceTotalTv;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView remarkTextTitle;

  @NonNull
  public final TextView salePointsTv;

  @NonNull
  public final TextView shopperTypeTv;

  @NonNull
  public final RelativeLayout summaryRl;

  @NonNull
  public final TextView summaryTv;

  @NonNull
  public final TextView taxCostTv;

  @NonNull
  public final RelativeLayout taxRl;

  /**
   * A nested holder, not a view. bind finds the included layout's root by the toolbar id and lets
   * ItemCommonTitleBarBinding bind that subtree, so the title bar's own views are reached through
   * this object.
   */
  @NonNull
  public final ItemCommonTitleBarBinding toolbar;

  @NonNull
  public final View topline;

  @NonNull
  public final TextView totalNumberTv;

  @NonNull
  public final TextView totalTipsTv;

  /**
   * Only bind calls this, after every lookup has succeeded. Arguments follow the lookup order,
   * with contentId inserted after commitTv and the nested holder taking the place of the raw
   * toolbar view.
   */
  private ActivityCheckOrderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityOffTv, @NonNull RelativeLayout activityRl,
      @NonNull ImageView addressImg, @NonNull RelativeLayout addressRl,
      @NonNull TextView addressTipsTv, @NonNull TextView addressTv, @NonNull RelativeLayout bottomRl,
      @NonNull RelativeLayout carriageR, @NonNull TextView commitTv,
      @NonNull ConstraintLayout contentId, @NonNull LinearLayout contentLl,
      @NonNull RelativeLayout couponRl, @NonNull TextView couponTv, @NonNull ImageView customImg,
      @NonNull RelativeLayout customRl, @NonNull TextView customTipsTv, @NonNull TextView customTv,
      @NonNull TextView defaultAddressTv, @NonNull ImageView detailOneImg,
      @NonNull ImageView detailThreeImg, @NonNull ImageView detailTwoImg,
      @NonNull RelativeLayout exchangeRl, @NonNull TextView exchangeTv,
      @NonNull ImageView giftChooseImg, @NonNull View giftLine, @NonNull RelativeLayout giftPayRl,
      @NonNull TextView giftPriceTv, @NonNull TextView giftTotalTv, @NonNull TextView giftTv,
      @NonNull ImageView ivArrow, @NonNull ImageView ivArrowCustom, @NonNull View line,
      @NonNull TextView logCostTv, @NonNull RelativeLayout logRl, @NonNull TextView logTv,
      @NonNull ImageView pointImg, @NonNull RelativeLayout pointRl, @NonNull TextView priceTotalTv,
      @NonNull TextView remarkText, @NonNull TextView remarkTextTitle,
      @NonNull TextView salePointsTv, @NonNull TextView shopperTypeTv,
      @NonNull RelativeLayout summaryRl, @NonNull TextView summaryTv, @NonNull TextView taxCostTv,
      @NonNull RelativeLayout taxRl, @NonNull ItemCommonTitleBarBinding toolbar,
      @NonNull View topline, @NonNull TextView totalNumberTv, @NonNull TextView totalTipsTv) {
    this.rootView = rootView;
    this.activityOffTv = activityOffTv;
    this.activityRl = activityRl;
    this.addressImg = addressImg;
    this.addressRl = addressRl;
    this.addressTipsTv = addressTipsTv;
    this.addressTv = addressTv;
    this.bottomRl = bottomRl;
    this.carriageR = carriageR;
    this.commitTv = commitTv;
    this.contentId = contentId;
    this.contentLl = contentLl;
    this.couponRl = couponRl;
    this.couponTv = couponTv;
    this.customImg = customImg;
    this.customRl = customRl;
    this.customTipsTv = customTipsTv;
    this.customTv = customTv;
    this.defaultAddressTv = defaultAddressTv;
    this.detailOneImg = detailOneImg;
    this.detailThreeImg = detailThreeImg;
    this.detailTwoImg = detailTwoImg;
    this.exchangeRl = exchangeRl;
    this.exchangeTv = exchangeTv;
    this.giftChooseImg = giftChooseImg;
    this.giftLine = giftLine;
    this.giftPayRl = giftPayRl;
    this.giftPriceTv = giftPriceTv;
    this.giftTotalTv = giftTotalTv;
    this.giftTv = giftTv;
    this.ivArrow = ivArrow;
    this.ivArrowCustom = ivArrowCustom;
    this.line = line;
    this.logCostTv = logCostTv;
    this.logRl = logRl;
    this.logTv = logTv;
    this.pointImg = pointImg;
    this.pointRl = pointRl;
    this.priceTotalTv = priceTotalTv;
    this.remarkText = remarkText;
    this.remarkTextTitle = remarkTextTitle;
    this.salePointsTv = salePointsTv;
    this.shopperTypeTv = shopperTypeTv;
    this.summaryRl = summaryRl;
    this.summaryTv = summaryTv;
    this.taxCostTv = taxCostTv;
    this.taxRl = taxRl;
    this.toolbar = toolbar;
    this.topline = topline;
    this.totalNumberTv = totalNumberTv;
    this.totalTipsTv = totalTipsTv;
  }

  /**
   * The ConstraintLayout return type lets callers use constraint APIs on the root without casting;
   * it is the same object bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form for a tree with no container: the root gets no layout parameters from a parent and the
   * result stays detached.
   */
  @NonNull
  public static ActivityCheckOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets parent generate the root's layout parameters
    // while inflate still returns the inflated root, not the parent. parent must be non-null
    // whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_check_order_layout, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind throws, the partly usable tree is already inside
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but succeeds only for a ConstraintLayout whose descendants carry every
   * required id. A root that is not a ViewGroup makes the first lookup return null, so binding
   * fails at activityOffTv.
   */
  @NonNull
  public static ActivityCheckOrderLayoutBinding bind(@NonNull View rootView) {




    // Ids are checked in the order written, alphabetical by id name, and checking stops at the
    // first missing id. Example: a layout lacking both couponTv and taxRl fails at couponTv, and
    // the message never mentions taxRl.
    int id = R.id.activityOffTv;

    // findChildViewById asks each direct child of the root in turn and returns the first match, so
    // with duplicate ids the copy under the earliest child wins. The generic result is cast to
    // TextView on assignment.
    TextView activityOffTv = ViewBindings.findChildViewById(rootView, id);
    if (activityOffTv == null) {
      id = R.id.activityOffTv;
      // getResourceName turns the numeric id into a name of the form package:id/activityOffTv, so
      // the log shows the layout entry instead of an integer.
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.activityRl;

    // Each block repeats one pattern: set id, search below the root, and throw before any later
    // lookup if nothing matched.
    RelativeLayout activityRl = ViewBindings.findChildViewById(rootView, id);
    if (activityRl == null) {
      id = R.id.activityRl;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.addressImg;

    ImageView addressImg = ViewBindings.findChildViewById(rootView, id);
    if (addressImg == null) {
      id = R.id.addressImg;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.addressRl;

    RelativeLayout addressRl = ViewBindings.findChildViewById(rootView, id);
    if (addressRl == null) {
      id = R.id.addressRl;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.addressTipsTv;

    // The id check is exact: addressTipsTv and addressTv are separate entries, and both must be
    // present even though one name is a prefix of the other.
    TextView addressTipsTv = ViewBindings.findChildViewById(rootView, id);
    if (addressTipsTv == null) {
      id = R.id.addressTipsTv;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.addressTv;

    TextView addressTv = ViewBindings.findChildViewById(rootView, id);
    if (addressTv == null) {
      id = R.id.addressTv;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.bottomRl;

    RelativeLayout bottomRl = ViewBindings.findChildViewById(rootView, id);
    if (bottomRl == null) {
      id = R.id.bottomRl;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.carriageR;

    // carriageR is a RelativeLayout reference like the other layout fields; a view of another
    // class under this id fails on the cast, not on the null check.
    RelativeLayout carriageR = ViewBindings.findChildViewById(rootView, id);
    if (carriageR == null) {
      id = R.id.carriageR;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.commitTv;

    // commitTv is the last lookup before the root cast below, so the nine ids from activityOffTv
    // through commitTv are all checked before the root class matters.
    TextView commitTv = ViewBindings.findChildViewById(rootView, id);
    if (commitTv == null) {
      id = R.id.commitTv;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }

    // The root is used directly for contentId instead of being searched. A root of another
    // ViewGroup class that has those nine children fails here with ClassCastException, before
    // contentLl is searched.
    ConstraintLayout contentId = (ConstraintLayout) rootView;
      id = R.id.contentLl;

    // contentLl is searched below the root like every other field; only contentId skips the
    // search.
    LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
    if (contentLl == null) {
      id = R.id.contentLl;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.couponRl;

    RelativeLayout couponRl = ViewBindings.findChildViewById(rootView, id);
    if (couponRl == null) {
      id = R.id.couponRl;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.couponTv;

    TextView couponTv = ViewBindings.findChildViewById(rootView, id);
    if (couponTv == null) {
      id = R.id.couponTv;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.customImg;

    ImageView customImg = ViewBindings.findChildViewById(rootView, id);
    if (customImg == null) {
      id = R.id.customImg;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.customRl;

    RelativeLayout customRl = ViewBindings.findChildViewById(rootView, id);
    if (customRl == null) {
      id = R.id.customRl;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.customTipsTv;

    TextView customTipsTv = ViewBindings.findChildViewById(rootView, id);
    if (customTipsTv == null) {
      id = R.id.customTipsTv;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.customTv;

    TextView customTv = ViewBindings.findChildViewById(rootView, id);
    if (customTv == null) {
      id = R.id.customTv;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.defaultAddressTv;

    // defaultAddressTv is checked after the custom group because the order is alphabetical, not
    // grouped by screen position.
    TextView defaultAddressTv = ViewBindings.findChildViewById(rootView, id);
    if (defaultAddressTv == null) {
      id = R.id.defaultAddressTv;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.detailOneImg;

    // The detail images are checked as One, Three, Two, because the order is alphabetical rather
    // than numeric. If both detailThreeImg and detailTwoImg are missing, the message names
    // detailThreeImg.
    ImageView detailOneImg = ViewBindings.findChildViewById(rootView, id);
    if (detailOneImg == null) {
      id = R.id.detailOneImg;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.detailThreeImg;

    ImageView detailThreeImg = ViewBindings.findChildViewById(rootView, id);
    if (detailThreeImg == null) {
      id = R.id.detailThreeImg;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.detailTwoImg;

    ImageView detailTwoImg = ViewBindings.findChildViewById(rootView, id);
    if (detailTwoImg == null) {
      id = R.id.detailTwoImg;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.exchangeRl;

    RelativeLayout exchangeRl = ViewBindings.findChildViewById(rootView, id);
    if (exchangeRl == null) {
      id = R.id.exchangeRl;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.exchangeTv;

    TextView exchangeTv = ViewBindings.findChildViewById(rootView, id);
    if (exchangeTv == null) {
      id = R.id.exchangeTv;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.giftChooseImg;

    // Example: a layout whose giftChooseImg id sits on a TextView passes the null check, then
    // fails on the ImageView cast, and giftLine is never searched.
    ImageView giftChooseImg = ViewBindings.findChildViewById(rootView, id);
    if (giftChooseImg == null) {
      id = R.id.giftChooseImg;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.giftLine;

    // Taken as View with no narrowing, so this lookup can fail only because the id is absent,
    // never because of the widget's class.
    View giftLine = ViewBindings.findChildViewById(rootView, id);
    if (giftLine == null) {
      id = R.id.giftLine;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.giftPayRl;

    RelativeLayout giftPayRl = ViewBindings.findChildViewById(rootView, id);
    if (giftPayRl == null) {
      id = R.id.giftPayRl;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.giftPriceTv;

    TextView giftPriceTv = ViewBindings.findChildViewById(rootView, id);
    if (giftPriceTv == null) {
      id = R.id.giftPriceTv;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.giftTotalTv;

    TextView giftTotalTv = ViewBindings.findChildViewById(rootView, id);
    if (giftTotalTv == null) {
      id = R.id.giftTotalTv;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.giftTv;

    TextView giftTv = ViewBindings.findChildViewById(rootView, id);
    if (giftTv == null) {
      id = R.id.giftTv;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.ivArrow;

    // ivArrow and ivArrowCustom are distinct ids and both are required; finding one does not
    // satisfy the other.
    ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
    if (ivArrow == null) {
      id = R.id.ivArrow;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.ivArrowCustom;

    ImageView ivArrowCustom = ViewBindings.findChildViewById(rootView, id);
    if (ivArrowCustom == null) {
      id = R.id.ivArrowCustom;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.line;

    // If several descendants carry the line id, the one under the earliest direct child of the
    // root is kept and the rest are ignored.
    View line = ViewBindings.findChildViewById(rootView, id);
    if (line == null) {
      id = R.id.line;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.logCostTv;

    TextView logCostTv = ViewBindings.findChildViewById(rootView, id);
    if (logCostTv == null) {
      id = R.id.logCostTv;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.logRl;

    RelativeLayout logRl = ViewBindings.findChildViewById(rootView, id);
    if (logRl == null) {
      id = R.id.logRl;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.logTv;

    TextView logTv = ViewBindings.findChildViewById(rootView, id);
    if (logTv == null) {
      id = R.id.logTv;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.pointImg;

    ImageView pointImg = ViewBindings.findChildViewById(rootView, id);
    if (pointImg == null) {
      id = R.id.pointImg;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.pointRl;

    RelativeLayout pointRl = ViewBindings.findChildViewById(rootView, id);
    if (pointRl == null) {
      id = R.id.pointRl;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.priceTotalTv;

    TextView priceTotalTv = ViewBindings.findChildViewById(rootView, id);
    if (priceTotalTv == null) {
      id = R.id.priceTotalTv;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.remarkText;

    // remarkText is checked before remarkTextTitle because, in alphabetical order, a name comes
    // before any longer name it is a prefix of.
    TextView remarkText = ViewBindings.findChildViewById(rootView, id);
    if (remarkText == null) {
      id = R.id.remarkText;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.remarkTextTitle;

    TextView remarkTextTitle = ViewBindings.findChildViewById(rootView, id);
    if (remarkTextTitle == null) {
      id = R.id.remarkTextTitle;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.salePointsTv;

    TextView salePointsTv = ViewBindings.findChildViewById(rootView, id);
    if (salePointsTv == null) {
      id = R.id.salePointsTv;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.shopperTypeTv;

    TextView shopperTypeTv = ViewBindings.findChildViewById(rootView, id);
    if (shopperTypeTv == null) {
      id = R.id.shopperTypeTv;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.summaryRl;

    // summaryRl and summaryTv are separate lookups; a RelativeLayout found for summaryRl says
    // nothing about whether summaryTv is present.
    RelativeLayout summaryRl = ViewBindings.findChildViewById(rootView, id);
    if (summaryRl == null) {
      id = R.id.summaryRl;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.summaryTv;

    TextView summaryTv = ViewBindings.findChildViewById(rootView, id);
    if (summaryTv == null) {
      id = R.id.summaryTv;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.taxCostTv;

    TextView taxCostTv = ViewBindings.findChildViewById(rootView, id);
    if (taxCostTv == null) {
      id = R.id.taxCostTv;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.taxRl;

    // taxRl is the last RelativeLayout lookup; after it, only the include root and three simple
    // views remain.
    RelativeLayout taxRl = ViewBindings.findChildViewById(rootView, id);
    if (taxRl == null) {
      id = R.id.taxRl;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.toolbar;

    // The include's root is found as a plain View, so any root class is accepted here; checking
    // its own children is left to the nested bind on the next step.
    View toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      id = R.id.toolbar;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }

    // The included layout is bound in the middle of the sequence, so anything thrown from this
    // call surfaces before topline, totalNumberTv and totalTipsTv are checked. Only the nested
    // holder is kept, not the raw view.
    ItemCommonTitleBarBinding binding_toolbar = ItemCommonTitleBarBinding.bind(toolbar);

      id = R.id.topline;

    // topline is a plain View like line and giftLine, so its widget class is not checked.
    View topline = ViewBindings.findChildViewById(rootView, id);
    if (topline == null) {
      id = R.id.topline;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.totalNumberTv;

    TextView totalNumberTv = ViewBindings.findChildViewById(rootView, id);
    if (totalNumberTv == null) {
      id = R.id.totalNumberTv;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.totalTipsTv;

    // This is the last lookup, so reaching the constructor below means every required id was
    // found.
    TextView totalTipsTv = ViewBindings.findChildViewById(rootView, id);
    if (totalTipsTv == null) {
      id = R.id.totalTipsTv;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }

    // This cast repeats the one made for contentId, so rootView and contentId refer to the same
    // ConstraintLayout.
    return new ActivityCheckOrderLayoutBinding((ConstraintLayout) rootView, activityOffTv,
        activityRl, addressImg, addressRl, addressTipsTv, addressTv, bottomRl, carriageR, commitTv,
        contentId, contentLl, couponRl, couponTv, customImg, customRl, customTipsTv, customTv,
        defaultAddressTv, detailOneImg, detailThreeImg, detailTwoImg, exchangeRl, exchangeTv,
        giftChooseImg, giftLine, giftPayRl, giftPriceTv, giftTotalTv, giftTv, ivArrow,
        ivArrowCustom, line, logCostTv, logRl, logTv, pointImg, pointRl, priceTotalTv, remarkText,
        remarkTextTitle, salePointsTv, shopperTypeTv, summaryRl, summaryTv, taxCostTv, taxRl,
        binding_toolbar, topline, totalNumberTv, totalTipsTv);
  }
}
