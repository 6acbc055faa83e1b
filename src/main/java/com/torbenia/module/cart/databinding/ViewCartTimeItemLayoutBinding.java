/*
 * Binds layout view_cart_time_item_layout, whose RelativeLayout root contains a RecyclerView, a
 * View named line, a LinearLayout, a TextView named title and a CartCounterDownView from this
 * module's ui.view package. Both inflate methods end in bind, which looks up the five children in
 * a fixed order, stops at the first one absent and reports it by resource name in a
 * NullPointerException. The private constructor is reached only after all five are found, so every
 * field of an instance is non-null.
 */
package com.torbenia.module.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.cart.R;
import com.torbenia.module.cart.ui.view.CartCounterDownView;

public final class ViewCartTimeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView commonRecyclerView;

  /**
   * Declared as the module's CartCounterDownView, so the view under this id must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CartCounterDownView counterDownView;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout timeLl;

  @NonNull
  public final TextView title;

  private ViewCartTimeItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView commonRecyclerView, @NonNull CartCounterDownView counterDownView,
      @NonNull View line, @NonNull LinearLayout timeLl, @NonNull TextView title) {
    this.rootView = rootView;
    this.commonRecyclerView = commonRecyclerView;
    this.counterDownView = counterDownView;
    this.line = line;
    this.timeLl = timeLl;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCartTimeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCartTimeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root for bind; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_cart_time_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCartTimeItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.commonRecyclerView;
      RecyclerView commonRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commonRecyclerView == null) {
        break missingId;
      }

      id = R.id.counterDownView;
      CartCounterDownView counterDownView = ViewBindings.findChildViewById(rootView, id);
      if (counterDownView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.timeLl;
      LinearLayout timeLl = ViewBindings.findChildViewById(rootView, id);
      if (timeLl == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a RelativeLayout; otherwise this
      // throws ClassCastException after all lookups have passed.
      return new ViewCartTimeItemLayoutBinding((RelativeLayout) rootView, commonRecyclerView,
          counterDownView, line, timeLl, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
