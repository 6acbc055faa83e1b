/*
 * Holds a typed reference to the single brand_text TextView of item_category_hot_brand_child, and
 * to the ConstraintLayout root. inflate builds the tree and hands its root to bind. bind returns a
 * binding when brand_text is found and otherwise throws a NullPointerException naming that id.
 */
package com.torbenia.module.category.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.category.R;

public final class ItemCategoryHotBrandChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brandText;

  private ItemCategoryHotBrandChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView brandText) {
    this.rootView = rootView;
    this.brandText = brandText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryHotBrandChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryHotBrandChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout root. The parent only lends layout
    // params, and attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.item_category_hot_brand_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryHotBrandChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With only one lookup, the only id a break can carry is R.id.brand_text.
    missingId: {
      id = R.id.brand_text;
      TextView brandText = ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      // The cast needs rootView to be a ConstraintLayout; any other class throws
      // ClassCastException.
      return new ItemCategoryHotBrandChildBinding((ConstraintLayout) rootView, brandText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
