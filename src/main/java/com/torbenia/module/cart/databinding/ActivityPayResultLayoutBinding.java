/*
 * Wraps the pay-result layout so callers reach its root ConstraintLayout and its one
 * RecommendModuleView through typed fields instead of repeated lookups. Both inflate overloads
 * lead into bind. bind resolves the child by id and builds the binding, or throws if the child is
 * absent.
 */
package com.torbenia.module.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.cart.R;
import com.torbenia.module.common.widget.RecommendModuleView;

public final class ActivityPayResultLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecommendModuleView payRecommendView;

  private ActivityPayResultLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecommendModuleView payRecommendView) {
    this.rootView = rootView;
    this.payRecommendView = payRecommendView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params, and the call
    // returns the layout's own root rather than parent. Because attaching is done by hand
    // afterwards, a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayResultLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.payRecommendView;
      RecommendModuleView payRecommendView = ViewBindings.findChildViewById(rootView, id);
      if (payRecommendView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root view fails here
      // with ClassCastException.
      return new ActivityPayResultLayoutBinding((ConstraintLayout) rootView, payRecommendView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
