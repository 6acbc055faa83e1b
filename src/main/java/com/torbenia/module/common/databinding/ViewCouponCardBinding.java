/*
 * Binds the coupon card view, whose layout is inflated straight into a parent the caller supplies
 * rather than getting a root of its own. inflate adds the layout's views to that parent and then
 * calls bind on the parent. The parent becomes the binding's root, and the twenty child fields
 * point at views inside it. bind looks the children up one by one in a fixed order, throws on the
 * first missing id, and otherwise builds a binding with every field set. Unlike the other bindings
 * here, the root stays a plain View and is never cast.
 */
package com.torbenia.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.common.R;

import java.util.Objects;

public final class ViewCouponCardBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever view was bound; getRoot returns that same object, not a
   * view created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView coupon;

  @NonNull
  public final CheckBox couponCheck;

  @NonNull
  public final ImageView couponImg;

  /**
   * Declared as a plain View, so bind accepts any view type under the couponMask id.
   */
  @NonNull
  public final View couponMask;

  @NonNull
  public final TextView couponMeta;

  @NonNull
  public final LinearLayout couponMoreContainer;

  @NonNull
  public final TextView couponMoreText;

  /**
   * A ConstraintLayout nested inside the card. The lookup assigns to this type, so a different
   * view type under this id fails in bind with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout couponPriceGroup;

  @NonNull
  public final FrameLayout couponRightBottomContainer;

  @NonNull
  public final TextView couponTag;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final TextView couponTime;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final TextView couponValue;

  @NonNull
  public final TextView couponValueMeta;

  @NonNull
  public final TextView couponValueSymbol;

  @NonNull
  public final TextView couponValueSymbolBottom;

  @NonNull
  public final TextView couponValueSymbolPre;

  @NonNull
  public final ImageView dashLine;

  /**
   * A Guideline is also a View, so it is found and held like the others even though it only
   * positions its siblings.
   */
  @NonNull
  public final Guideline endGuideLine;

  /**
   * Private: only bind constructs it, after each of its twenty views has been found non-null.
   */
  private ViewCouponCardBinding(@NonNull View rootView, @NonNull ImageView coupon,
      @NonNull CheckBox couponCheck, @NonNull ImageView couponImg, @NonNull View couponMask,
      @NonNull TextView couponMeta, @NonNull LinearLayout couponMoreContainer,
      @NonNull TextView couponMoreText, @NonNull ConstraintLayout couponPriceGroup,
      @NonNull FrameLayout couponRightBottomContainer, @NonNull TextView couponTag,
      @NonNull TextView couponText, @NonNull TextView couponTime, @NonNull TextView couponTitle,
      @NonNull TextView couponValue, @NonNull TextView couponValueMeta,
      @NonNull TextView couponValueSymbol, @NonNull TextView couponValueSymbolBottom,
      @NonNull TextView couponValueSymbolPre, @NonNull ImageView dashLine,
      @NonNull Guideline endGuideLine) {
    this.rootView = rootView;
    this.coupon = coupon;
    this.couponCheck = couponCheck;
    this.couponImg = couponImg;
    this.couponMask = couponMask;
    this.couponMeta = couponMeta;
    this.couponMoreContainer = couponMoreContainer;
    this.couponMoreText = couponMoreText;
    this.couponPriceGroup = couponPriceGroup;
    this.couponRightBottomContainer = couponRightBottomContainer;
    this.couponTag = couponTag;
    this.couponText = couponText;
    this.couponTime = couponTime;
    this.couponTitle = couponTitle;
    this.couponValue = couponValue;
    this.couponValueMeta = couponValueMeta;
    this.couponValueSymbol = couponValueSymbol;
    this.couponValueSymbolBottom = couponValueSymbolBottom;
    this.couponValueSymbolPre = couponValueSymbolPre;
    this.dashLine = dashLine;
    this.endGuideLine = endGuideLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: the views are always inflated into one.
   */
  @NonNull
  public static ViewCouponCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null up front with a NullPointerException whose message is parent, before inflation
    // could run without a parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so they become its children
    // and no separate root is returned or kept.
    inflater.inflate(R.layout.view_coupon_card, parent);
    // Lookups therefore search the whole parent, including children it held before this call.
    return bind(parent);
  }

  /**
   * Can also be called directly on a view that already contains the coupon card children; that
   * view becomes the root unchanged.
   */
  @NonNull
  public static ViewCouponCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Twenty lookups run in declaration order, from coupon to endGuideLine. If couponTag and
      // dashLine are both absent, the error names couponTag because it is checked first.
      id = R.id.coupon;
      ImageView coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.couponCheck;
      CheckBox couponCheck = ViewBindings.findChildViewById(rootView, id);
      if (couponCheck == null) {
        break missingId;
      }

      id = R.id.couponImg;
      ImageView couponImg = ViewBindings.findChildViewById(rootView, id);
      if (couponImg == null) {
        break missingId;
      }

      id = R.id.couponMask;
      View couponMask = ViewBindings.findChildViewById(rootView, id);
      if (couponMask == null) {
        break missingId;
      }

      id = R.id.couponMeta;
      TextView couponMeta = ViewBindings.findChildViewById(rootView, id);
      if (couponMeta == null) {
        break missingId;
      }

      id = R.id.couponMoreContainer;
      LinearLayout couponMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponMoreContainer == null) {
        break missingId;
      }

      id = R.id.couponMoreText;
      TextView couponMoreText = ViewBindings.findChildViewById(rootView, id);
      if (couponMoreText == null) {
        break missingId;
      }

      id = R.id.couponPriceGroup;
      ConstraintLayout couponPriceGroup = ViewBindings.findChildViewById(rootView, id);
      if (couponPriceGroup == null) {
        break missingId;
      }

      id = R.id.couponRightBottomContainer;
      FrameLayout couponRightBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponRightBottomContainer == null) {
        break missingId;
      }

      id = R.id.couponTag;
      TextView couponTag = ViewBindings.findChildViewById(rootView, id);
      if (couponTag == null) {
        break missingId;
      }

      id = R.id.couponText;
      TextView couponText = ViewBindings.findChildViewById(rootView, id);
      if (couponText == null) {
        break missingId;
      }

      id = R.id.couponTime;
      TextView couponTime = ViewBindings.findChildViewById(rootView, id);
      if (couponTime == null) {
        break missingId;
      }

      id = R.id.couponTitle;
      TextView couponTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.couponValue;
      TextView couponValue = ViewBindings.findChildViewById(rootView, id);
      if (couponValue == null) {
        break missingId;
      }

      id = R.id.couponValueMeta;
      TextView couponValueMeta = ViewBindings.findChildViewById(rootView, id);
      if (couponValueMeta == null) {
        break missingId;
      }

      id = R.id.couponValueSymbol;
      TextView couponValueSymbol = ViewBindings.findChildViewById(rootView, id);
      if (couponValueSymbol == null) {
        break missingId;
      }

      id = R.id.couponValueSymbolBottom;
      TextView couponValueSymbolBottom = ViewBindings.findChildViewById(rootView, id);
      if (couponValueSymbolBottom == null) {
        break missingId;
      }

      id = R.id.couponValueSymbolPre;
      TextView couponValueSymbolPre = ViewBindings.findChildViewById(rootView, id);
      if (couponValueSymbolPre == null) {
        break missingId;
      }

      id = R.id.dashLine;
      ImageView dashLine = ViewBindings.findChildViewById(rootView, id);
      if (dashLine == null) {
        break missingId;
      }

      id = R.id.endGuideLine;
      Guideline endGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (endGuideLine == null) {
        break missingId;
      }

      // rootView is passed as is with no cast, so any View type is accepted as root.
      return new ViewCouponCardBinding(rootView, coupon, couponCheck, couponImg, couponMask,
          couponMeta, couponMoreContainer, couponMoreText, couponPriceGroup,
          couponRightBottomContainer, couponTag, couponText, couponTime, couponTitle, couponValue,
          couponValueMeta, couponValueSymbol, couponValueSymbolBottom, couponValueSymbolPre,
          dashLine, endGuideLine);
    }
    // id holds the last lookup attempted, which on this path is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
