/*
 * Turns the pop_details_order_layout resource into an object whose final fields hold the
 * RelativeLayout root, a close image, a title, an inner detail container and a RecyclerView.
 * inflate builds the tree and passes it to bind. bind finds four children by id in a fixed order
 * and throws, naming the first one that is absent. The root fills both getRoot and contentRl.
 */
package com.torbenia.module.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.cart.R;

public final class PopDetailsOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImg;

  /**
   * Holds the root itself, not a looked-up child, so it is the same object getRoot() returns.
   */
  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final RelativeLayout detailParentRl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private PopDetailsOrderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeImg, @NonNull RelativeLayout contentRl,
      @NonNull RelativeLayout detailParentRl, @NonNull RecyclerView recyclerView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.contentRl = contentRl;
    this.detailParentRl = detailParentRl;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDetailsOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDetailsOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the explicit addView below attaches the view and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_details_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDetailsOrderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A break reaches the throw with id set to the failed lookup. closeImg is checked before
    // title, so if both are absent the message names closeImg.
    missingId: {
      id = R.id.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      // The root's own id cannot be reached through findChildViewById, which only searches
      // children, so the root is cast directly; a non-RelativeLayout root throws
      // ClassCastException here.
      RelativeLayout contentRl = (RelativeLayout) rootView;

      id = R.id.detailParentRl;
      RelativeLayout detailParentRl = ViewBindings.findChildViewById(rootView, id);
      if (detailParentRl == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PopDetailsOrderLayoutBinding((RelativeLayout) rootView, closeImg, contentRl,
          detailParentRl, recyclerView, title);
    }
    // This runs only after a break, so id names a view that exists in R but is missing from the
    // inflated tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
