/*
 * Binds the eighteen views of R.layout.fragment_cart_tab_layout to typed fields. inflate builds
 * the tree and passes its root to bind. bind searches the root for each id in a fixed order and
 * stops at the first one it cannot find, throwing NullPointerException with that id's resource
 * name; otherwise it builds the binding through the private constructor. Nothing here sets
 * listeners, text or adapters; owners of the binding do that.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.cart.R;

public final class FragmentCartTabLayoutBinding implements ViewBinding {
  /**
   * The layout root; bind casts the passed view to RelativeLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout allChooseRL;

  @NonNull
  public final ImageView allImg;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final RelativeLayout bottomRl;

  @NonNull
  public final TextView clearTv;

  @NonNull
  public final TextView commitTv;

  @NonNull
  public final LinearLayout detailShowLl;

  @NonNull
  public final LinearLayout detailsLl;

  @NonNull
  public final TextView disCountTv;

  @NonNull
  public final RelativeLayout emptyRl;

  /**
   * The binding sets no adapter or LayoutManager on this RecyclerView; the code that uses it must
   * set both before it shows items.
   */
  @NonNull
  public final RecyclerView invalidRecycleView;

  @NonNull
  public final RelativeLayout tabRl;

  @NonNull
  public final LinearLayout totalLl;

  @NonNull
  public final TextView totalNumberTv;

  @NonNull
  public final TextView totalRewardCostTv;

  @NonNull
  public final TextView totalRewardNumberTv;

  /**
   * Same as invalidRecycleView: no adapter or LayoutManager is set here.
   */
  @NonNull
  public final RecyclerView validRecycleView;

  @NonNull
  public final TextView validTv;

  /**
   * Private, so every instance has passed the null checks in bind and each NonNull field holds a
   * found view.
   */
  private FragmentCartTabLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout allChooseRL, @NonNull ImageView allImg, @NonNull ImageView arrowImg,
      @NonNull RelativeLayout bottomRl, @NonNull TextView clearTv, @NonNull TextView commitTv,
      @NonNull LinearLayout detailShowLl, @NonNull LinearLayout detailsLl,
      @NonNull TextView disCountTv, @NonNull RelativeLayout emptyRl,
      @NonNull RecyclerView invalidRecycleView, @NonNull RelativeLayout tabRl,
      @NonNull LinearLayout totalLl, @NonNull TextView totalNumberTv,
      @NonNull TextView totalRewardCostTv, @NonNull TextView totalRewardNumberTv,
      @NonNull RecyclerView validRecycleView, @NonNull TextView validTv) {
    this.rootView = rootView;
    this.allChooseRL = allChooseRL;
    this.allImg = allImg;
    this.arrowImg = arrowImg;
    this.bottomRl = bottomRl;
    this.clearTv = clearTv;
    this.commitTv = commitTv;
    this.detailShowLl = detailShowLl;
    this.detailsLl = detailsLl;
    this.disCountTv = disCountTv;
    this.emptyRl = emptyRl;
    this.invalidRecycleView = invalidRecycleView;
    this.tabRl = tabRl;
    this.totalLl = totalLl;
    this.totalNumberTv = totalNumberTv;
    this.totalRewardCostTv = totalRewardCostTv;
    this.totalRewardNumberTv = totalRewardNumberTv;
    this.validRecycleView = validRecycleView;
    this.validTv = validTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only so the inflater can build matching LayoutParams; attachment happens
    // through addView below.
    View root = inflater.inflate(R.layout.fragment_cart_tab_layout, parent, false);
    // With attachToParent true, a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartTabLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if allChooseRL through emptyRl are found and invalidRecycleView is missing, id
    // holds R.id.invalidRecycleView at the break and the last seven ids are never searched.
    missingId: {
      // The lookup order below decides which id the error names when several are missing.
      id = R.id.allChooseRL;
      RelativeLayout allChooseRL = ViewBindings.findChildViewById(rootView, id);
      if (allChooseRL == null) {
        break missingId;
      }

      id = R.id.allImg;
      ImageView allImg = ViewBindings.findChildViewById(rootView, id);
      if (allImg == null) {
        break missingId;
      }

      id = R.id.arrowImg;
      ImageView arrowImg = ViewBindings.findChildViewById(rootView, id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.bottomRl;
      RelativeLayout bottomRl = ViewBindings.findChildViewById(rootView, id);
      if (bottomRl == null) {
        break missingId;
      }

      id = R.id.clearTv;
      TextView clearTv = ViewBindings.findChildViewById(rootView, id);
      if (clearTv == null) {
        break missingId;
      }

      id = R.id.commitTv;
      TextView commitTv = ViewBindings.findChildViewById(rootView, id);
      if (commitTv == null) {
        break missingId;
      }

      id = R.id.detailShowLl;
      LinearLayout detailShowLl = ViewBindings.findChildViewById(rootView, id);
      if (detailShowLl == null) {
        break missingId;
      }

      id = R.id.detailsLl;
      LinearLayout detailsLl = ViewBindings.findChildViewById(rootView, id);
      if (detailsLl == null) {
        break missingId;
      }

      id = R.id.disCountTv;
      TextView disCountTv = ViewBindings.findChildViewById(rootView, id);
      if (disCountTv == null) {
        break missingId;
      }

      id = R.id.emptyRl;
      RelativeLayout emptyRl = ViewBindings.findChildViewById(rootView, id);
      if (emptyRl == null) {
        break missingId;
      }

      id = R.id.invalidRecycleView;
      // Typed lookup: if the view with this id is not a RecyclerView, the assignment throws
      // ClassCastException rather than reporting the view as missing.
      RecyclerView invalidRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (invalidRecycleView == null) {
        break missingId;
      }

      id = R.id.tabRl;
      RelativeLayout tabRl = ViewBindings.findChildViewById(rootView, id);
      if (tabRl == null) {
        break missingId;
      }

      id = R.id.totalLl;
      LinearLayout totalLl = ViewBindings.findChildViewById(rootView, id);
      if (totalLl == null) {
        break missingId;
      }

      id = R.id.totalNumberTv;
      TextView totalNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (totalNumberTv == null) {
        break missingId;
      }

      id = R.id.totalRewardCostTv;
      TextView totalRewardCostTv = ViewBindings.findChildViewById(rootView, id);
      if (totalRewardCostTv == null) {
        break missingId;
      }

      id = R.id.totalRewardNumberTv;
      TextView totalRewardNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (totalRewardNumberTv == null) {
        break missingId;
      }

      id = R.id.validRecycleView;
      RecyclerView validRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (validRecycleView == null) {
        break missingId;
      }

      // validTv is looked up last, so its absence is reported only after all seventeen earlier
      // views were found.
      id = R.id.validTv;
      TextView validTv = ViewBindings.findChildViewById(rootView, id);
      if (validTv == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view.
      return new FragmentCartTabLayoutBinding((RelativeLayout) rootView, allChooseRL, allImg,
          arrowImg, bottomRl, clearTv, commitTv, detailShowLl, detailsLl, disCountTv, emptyRl,
          invalidRecycleView, tabRl, totalLl, totalNumberTv, totalRewardCostTv, totalRewardNumberTv,
          validRecycleView, validTv);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller binding a layout without one of these views gets this exception instead of a
    // binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
