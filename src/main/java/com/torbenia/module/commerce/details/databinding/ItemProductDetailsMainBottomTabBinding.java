/*
 * Binds the bottom bar layout of the product page: three container layouts and four text views
 * under a ConstraintLayout root. inflate reads the layout and passes the root to bind. bind looks
 * each child up by id in a fixed sequence and returns the holder only if all seven exist.
 * Otherwise it throws with the name of the first missing one.
 */
package com.torbenia.module.commerce.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.commerce.details.R;

public final class ItemProductDetailsMainBottomTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the next two fields are ConstraintLayouts, so they can act as containers or click
   * targets, not just text.
   */
  @NonNull
  public final ConstraintLayout clCart;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clCustomer;

  @NonNull
  public final TextView tvAddCart;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRemoved;

  private ItemProductDetailsMainBottomTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCart, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clCustomer, @NonNull TextView tvAddCart, @NonNull TextView tvBuy,
      @NonNull TextView tvNum, @NonNull TextView tvRemoved) {
    this.rootView = rootView;
    this.clCart = clCart;
    this.clContent = clContent;
    this.clCustomer = clCustomer;
    this.tvAddCart = tvAddCart;
    this.tvBuy = tvBuy;
    this.tvNum = tvNum;
    this.tvRemoved = tvRemoved;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetailsMainBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetailsMainBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind gets this bar's root, not the parent. It is added to
    // the parent afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_details_main_bottom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetailsMainBottomTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The three layouts are searched before the four texts. If cl_customer and tv_removed are both
    // missing, the message names cl_customer.
    missingId: {
      id = R.id.cl_cart;
      ConstraintLayout clCart = ViewBindings.findChildViewById(rootView, id);
      if (clCart == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_customer;
      ConstraintLayout clCustomer = ViewBindings.findChildViewById(rootView, id);
      if (clCustomer == null) {
        break missingId;
      }

      id = R.id.tv_add_cart;
      TextView tvAddCart = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCart == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_removed;
      TextView tvRemoved = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoved == null) {
        break missingId;
      }

      // Each child was found before this point, so the holder never carries a null view. The root
      // cast still needs a ConstraintLayout.
      return new ItemProductDetailsMainBottomTabBinding((ConstraintLayout) rootView, clCart,
          clContent, clCustomer, tvAddCart, tvBuy, tvNum, tvRemoved);
    }
    // getResourceName converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
