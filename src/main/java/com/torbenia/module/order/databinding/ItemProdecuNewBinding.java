/*
 * Binds the item_prodecu_new layout, whose RelativeLayout root has no children referenced, so the
 * binding holds only that root.
 */
package com.torbenia.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbenia.module.order.R;

import java.util.Objects;

public final class ItemProdecuNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemProdecuNewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProdecuNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProdecuNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching; addView below attaches only on
    // request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_prodecu_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProdecuNewBinding bind(@NonNull View rootView) {
    // Only the null check applies here; a root of any type other than RelativeLayout throws
    // ClassCastException at the cast.
    Objects.requireNonNull(rootView, "rootView");

    return new ItemProdecuNewBinding((RelativeLayout) rootView);
  }
}
