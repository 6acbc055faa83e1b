/*
 * Binds the dialog_shopping_cart layout, holding 28 child views plus the root as final fields.
 * These are ConstraintLayout helpers (a barrier, two groups, two guidelines), nested constraint
 * layouts, image views, two recycler views, many text views and a plain view named view_line.
 * Callers either inflate the layout through one of the inflate overloads or pass an existing root
 * to bind. bind walks every id in a fixed order and calls the private constructor only if all 28
 * are found. The first absent id stops the walk and becomes the message of a NullPointerException.
 */
package com.torbenia.module.commerce.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.commerce.details.R;

public final class DialogShoppingCartBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; every other field is public so callers use the views
   * directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier, Group and Guideline are ConstraintLayout helpers that are themselves View subclasses,
   * so they are found by id like any other child and must be present just as visible views must.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * clCartBuy, clPrice and clPricePromotion are nested layouts, yet views inside them are still
   * bound directly on this class because each lookup searches the whole tree below the root.
   */
  @NonNull
  public final ConstraintLayout clCartBuy;

  @NonNull
  public final ConstraintLayout clPrice;

  @NonNull
  public final ConstraintLayout clPricePromotion;

  /**
   * A Group applies visibility changes to the views it references, so toggling groupNormal or
   * groupPromotion can change several of the views bound below at once.
   */
  @NonNull
  public final Group groupNormal;

  @NonNull
  public final Group groupPromotion;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvCart;

  @NonNull
  public final TextView tvInventoryNervous;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNumTips;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceLine;

  @NonNull
  public final TextView tvPricePromotion;

  @NonNull
  public final TextView tvPricePromotionRate;

  @NonNull
  public final TextView tvPurchaseOfPrice;

  @NonNull
  public final TextView tvReferencePrice;

  @NonNull
  public final TextView tvReferencePriceRate;

  @NonNull
  public final TextView tvRemoved;

  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this constructor, after every argument has passed its null check. The argument
   * order must match the call at the end of bind. Many arguments share the TextView type, so
   * swapping two of them would still compile and silently bind the wrong views.
   */
  private DialogShoppingCartBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout clCartBuy, @NonNull ConstraintLayout clPrice,
      @NonNull ConstraintLayout clPricePromotion, @NonNull Group groupNormal,
      @NonNull Group groupPromotion, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull ImageView ivAdd, @NonNull ImageView ivClose, @NonNull ImageView ivMain,
      @NonNull ImageView ivMinus, @NonNull RecyclerView rvItem, @NonNull RecyclerView rvTags,
      @NonNull TextView tvBuy, @NonNull TextView tvCart, @NonNull TextView tvInventoryNervous,
      @NonNull TextView tvNum, @NonNull TextView tvNumTips, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceLine, @NonNull TextView tvPricePromotion,
      @NonNull TextView tvPricePromotionRate, @NonNull TextView tvPurchaseOfPrice,
      @NonNull TextView tvReferencePrice, @NonNull TextView tvReferencePriceRate,
      @NonNull TextView tvRemoved, @NonNull View viewLine) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clCartBuy = clCartBuy;
    this.clPrice = clPrice;
    this.clPricePromotion = clPricePromotion;
    this.groupNormal = groupNormal;
    this.groupPromotion = groupPromotion;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.ivMain = ivMain;
    this.ivMinus = ivMinus;
    this.rvItem = rvItem;
    this.rvTags = rvTags;
    this.tvBuy = tvBuy;
    this.tvCart = tvCart;
    this.tvInventoryNervous = tvInventoryNervous;
    this.tvNum = tvNum;
    this.tvNumTips = tvNumTips;
    this.tvPrice = tvPrice;
    this.tvPriceLine = tvPriceLine;
    this.tvPricePromotion = tvPricePromotion;
    this.tvPricePromotionRate = tvPricePromotionRate;
    this.tvPurchaseOfPrice = tvPurchaseOfPrice;
    this.tvReferencePrice = tvReferencePrice;
    this.tvReferencePriceRate = tvReferencePriceRate;
    this.tvRemoved = tvRemoved;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent-derived layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater for layout params only; attaching happens in addView
    // below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_shopping_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShoppingCartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The 28 lookups run in field order from barrier to view_line, so the reported id depends on
    // position. If tv_num and view_line are both absent, tv_num is checked first and is the one
    // named.
    missingId: {
      id = R.id.barrier;
      // findChildViewById returns null when the id is absent. Assigning the result to a Barrier
      // variable also assumes the found view is a Barrier; a view of another type throws
      // ClassCastException instead of the missing-view error.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cl_cart_buy;
      ConstraintLayout clCartBuy = ViewBindings.findChildViewById(rootView, id);
      if (clCartBuy == null) {
        break missingId;
      }

      id = R.id.cl_price;
      ConstraintLayout clPrice = ViewBindings.findChildViewById(rootView, id);
      if (clPrice == null) {
        break missingId;
      }

      id = R.id.cl_price_promotion;
      ConstraintLayout clPricePromotion = ViewBindings.findChildViewById(rootView, id);
      if (clPricePromotion == null) {
        break missingId;
      }

      id = R.id.group_normal;
      Group groupNormal = ViewBindings.findChildViewById(rootView, id);
      if (groupNormal == null) {
        break missingId;
      }

      id = R.id.group_promotion;
      Group groupPromotion = ViewBindings.findChildViewById(rootView, id);
      if (groupPromotion == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      // rv_item and rv_tags are looked up separately, and each must exist for the binding to be
      // created.
      id = R.id.rv_item;
      RecyclerView rvItem = ViewBindings.findChildViewById(rootView, id);
      if (rvItem == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_cart;
      TextView tvCart = ViewBindings.findChildViewById(rootView, id);
      if (tvCart == null) {
        break missingId;
      }

      id = R.id.tv_inventory_nervous;
      TextView tvInventoryNervous = ViewBindings.findChildViewById(rootView, id);
      if (tvInventoryNervous == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_num_tips;
      TextView tvNumTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTips == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_line;
      TextView tvPriceLine = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLine == null) {
        break missingId;
      }

      id = R.id.tv_price_promotion;
      TextView tvPricePromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePromotion == null) {
        break missingId;
      }

      id = R.id.tv_price_promotion_rate;
      TextView tvPricePromotionRate = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePromotionRate == null) {
        break missingId;
      }

      id = R.id.tv_purchase_of_price;
      TextView tvPurchaseOfPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseOfPrice == null) {
        break missingId;
      }

      id = R.id.tv_reference_price;
      TextView tvReferencePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvReferencePrice == null) {
        break missingId;
      }

      id = R.id.tv_reference_price_rate;
      TextView tvReferencePriceRate = ViewBindings.findChildViewById(rootView, id);
      if (tvReferencePriceRate == null) {
        break missingId;
      }

      id = R.id.tv_removed;
      TextView tvRemoved = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoved == null) {
        break missingId;
      }

      // view_line is bound as a plain View and is the last lookup, so reaching the return below
      // means all 28 ids were found.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a different root type throws
      // ClassCastException only after all lookups have succeeded.
      return new DialogShoppingCartBinding((ConstraintLayout) rootView, barrier, clCartBuy,
          clPrice, clPricePromotion, groupNormal, groupPromotion, guideline1, guideline2, ivAdd,
          ivClose, ivMain, ivMinus, rvItem, rvTags, tvBuy, tvCart, tvInventoryNervous, tvNum,
          tvNumTips, tvPrice, tvPriceLine, tvPricePromotion, tvPricePromotionRate,
          tvPurchaseOfPrice, tvReferencePrice, tvReferencePriceRate, tvRemoved, viewLine);
    }
    // id holds the first missing id here; getResourceName turns it into a package:type/entry name,
    // so the message ends in id/tv_price when tv_price is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
