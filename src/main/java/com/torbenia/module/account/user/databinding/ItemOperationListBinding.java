/*
 * Binds the item_operation_list layout: a ConstraintLayout root with twelve child views — six
 * TextViews, two ImageViews, two LinearLayouts and two plain Views. inflate creates the tree and
 * hands it to bind. bind resolves all twelve by ID in field order and constructs the binding only
 * when none is missing. Callers then reach each view through a final field instead of repeated
 * lookups.
 */
package com.torbenia.module.account.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.account.user.R;

public final class ItemOperationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView opAction;

  @NonNull
  public final ImageView opImg;

  /**
   * Typed as plain View, so only View methods such as visibility or background are available
   * without a cast.
   */
  @NonNull
  public final View opImgLayer;

  @NonNull
  public final LinearLayout opImgStatus;

  /**
   * Declared as an ImageView like opImg; the binding only holds the reference and loads nothing
   * into it.
   */
  @NonNull
  public final ImageView opImgStatusGif;

  @NonNull
  public final TextView opStatusDesc;

  @NonNull
  public final TextView opTime;

  @NonNull
  public final TextView opTitle;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final TextView tagContent;

  @NonNull
  public final View tagDivider;

  @NonNull
  public final TextView tagHeader;

  private ItemOperationListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView opAction,
      @NonNull ImageView opImg, @NonNull View opImgLayer, @NonNull LinearLayout opImgStatus,
      @NonNull ImageView opImgStatusGif, @NonNull TextView opStatusDesc, @NonNull TextView opTime,
      @NonNull TextView opTitle, @NonNull LinearLayout tagContainer, @NonNull TextView tagContent,
      @NonNull View tagDivider, @NonNull TextView tagHeader) {
    this.rootView = rootView;
    this.opAction = opAction;
    this.opImg = opImg;
    this.opImgLayer = opImgLayer;
    this.opImgStatus = opImgStatus;
    this.opImgStatusGif = opImgStatusGif;
    this.opStatusDesc = opStatusDesc;
    this.opTime = opTime;
    this.opTitle = opTitle;
    this.tagContainer = tagContainer;
    this.tagContent = tagContent;
    this.tagDivider = tagDivider;
    this.tagHeader = tagHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout root, which bind casts. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_operation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperationListBinding bind(@NonNull View rootView) {
    int id;
    // The twelve lookups run in field order, and a break at any one skips the rest, so only the
    // first missing ID is reported even if several are absent.
    missingId: {
      id = R.id.opAction;
      TextView opAction = ViewBindings.findChildViewById(rootView, id);
      if (opAction == null) {
        break missingId;
      }

      id = R.id.opImg;
      ImageView opImg = ViewBindings.findChildViewById(rootView, id);
      if (opImg == null) {
        break missingId;
      }

      id = R.id.opImgLayer;
      View opImgLayer = ViewBindings.findChildViewById(rootView, id);
      if (opImgLayer == null) {
        break missingId;
      }

      id = R.id.opImgStatus;
      // The declared type on the left fixes the generic return of findChildViewById. If the view
      // under opImgStatus is not a LinearLayout, this assignment throws ClassCastException rather
      // than breaking out.
      LinearLayout opImgStatus = ViewBindings.findChildViewById(rootView, id);
      if (opImgStatus == null) {
        break missingId;
      }

      id = R.id.opImgStatusGif;
      ImageView opImgStatusGif = ViewBindings.findChildViewById(rootView, id);
      if (opImgStatusGif == null) {
        break missingId;
      }

      id = R.id.opStatusDesc;
      TextView opStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (opStatusDesc == null) {
        break missingId;
      }

      id = R.id.opTime;
      TextView opTime = ViewBindings.findChildViewById(rootView, id);
      if (opTime == null) {
        break missingId;
      }

      id = R.id.opTitle;
      TextView opTitle = ViewBindings.findChildViewById(rootView, id);
      if (opTitle == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.tagContent;
      TextView tagContent = ViewBindings.findChildViewById(rootView, id);
      if (tagContent == null) {
        break missingId;
      }

      id = R.id.tagDivider;
      View tagDivider = ViewBindings.findChildViewById(rootView, id);
      if (tagDivider == null) {
        break missingId;
      }

      id = R.id.tagHeader;
      TextView tagHeader = ViewBindings.findChildViewById(rootView, id);
      if (tagHeader == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Several parameters
      // share a type, so a swap would compile but bind the wrong view; opTime and opTitle, for
      // example, are both TextViews.
      return new ItemOperationListBinding((ConstraintLayout) rootView, opAction, opImg, opImgLayer,
          opImgStatus, opImgStatusGif, opStatusDesc, opTime, opTitle, tagContainer, tagContent,
          tagDivider, tagHeader);
    }
    // id is the last ID assigned before the break, so its name is the missing view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
