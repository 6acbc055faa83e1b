/*
 * Binds the item_order_more layout, whose root is itself a TextView, so only that root is held and
 * no children are looked up.
 */
package com.torbenia.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbenia.module.order.R;

import java.util.Objects;

public final class ItemOrderMoreBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemOrderMoreBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here for layout params only; attaching happens afterwards through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_order_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderMoreBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException with the message "rootView" for a null root; the cast below
    // then requires the root to be a TextView.
    Objects.requireNonNull(rootView, "rootView");

    return new ItemOrderMoreBinding((TextView) rootView);
  }
}
