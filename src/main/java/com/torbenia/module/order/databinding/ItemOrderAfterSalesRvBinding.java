/*
 * Wraps the item_order_after_sales_rv layout, exposing a TextView and a plain View under a
 * ConstraintLayout root. inflate builds the layout and passes its root to bind. bind looks up both
 * children by id and either returns the holder or throws, naming the missing one.
 */
package com.torbenia.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.order.R;

/**
 * Both fields are final and non-null because the constructor runs only after both lookups succeed.
 */
public final class ItemOrderAfterSalesRvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View view;

  private ItemOrderAfterSalesRvBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent, @NonNull View view) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root with no layout params from a container.
   */
  @NonNull
  public static ItemOrderAfterSalesRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderAfterSalesRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the item root, not parent. Adding to parent
    // happens just below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_order_after_sales_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderAfterSalesRvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If tv_content is found but view is not, id is R.id.view when the break reaches the throw.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast fails unless rootView is a ConstraintLayout.
      return new ItemOrderAfterSalesRvBinding((ConstraintLayout) rootView, tvContent, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
