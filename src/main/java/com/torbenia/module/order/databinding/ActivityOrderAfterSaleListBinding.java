/*
 * Binds the after-sale list layout, whose root is a SmartRefreshLayout wrapping a RecyclerView
 * found by id. Both inflate variants create the view and pass it to bind, which resolves the child
 * and throws NullPointerException naming the resource if it is absent.
 */
package com.torbenia.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.order.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityOrderAfterSaleListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView afterSaleListRv;

  /**
   * The same object as rootView, exposed under its own field name.
   */
  @NonNull
  public final SmartRefreshLayout afterSaleRefresh;

  private ActivityOrderAfterSaleListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView afterSaleListRv, @NonNull SmartRefreshLayout afterSaleRefresh) {
    this.rootView = rootView;
    this.afterSaleListRv = afterSaleListRv;
    this.afterSaleRefresh = afterSaleRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderAfterSaleListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderAfterSaleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach false so it can supply layout params while addView below
    // decides attachment; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_order_after_sale_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderAfterSaleListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.afterSaleListRv;
      // Searches the descendants of rootView; null means the layout lacks this id, so control
      // leaves the block for the throw.
      RecyclerView afterSaleListRv = ViewBindings.findChildViewById(rootView, id);
      if (afterSaleListRv == null) {
        break missingId;
      }

      // The root is the refresh layout itself, so it needs no lookup and no id update.
      SmartRefreshLayout afterSaleRefresh = (SmartRefreshLayout) rootView;

      return new ActivityOrderAfterSaleListBinding((SmartRefreshLayout) rootView, afterSaleListRv,
          afterSaleRefresh);
    }
    // Turns the numeric id into its resource name, in the form package:id/afterSaleListRv, so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
