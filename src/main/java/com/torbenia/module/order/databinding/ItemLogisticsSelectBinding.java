/*
 * Binds the logistics-select item, whose layout root is itself a TextView, so bind does no child
 * lookup: it checks the root for null and wraps it, with tvName and the private root being one
 * object.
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

public final class ItemLogisticsSelectBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvName;

  private ItemLogisticsSelectBinding(@NonNull TextView rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogisticsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogisticsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_logistics_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogisticsSelectBinding bind(@NonNull View rootView) {
          // A null argument throws NullPointerException with the message rootView, rather than a
          // missing-view message naming a resource.
          Objects.requireNonNull(
                  rootView, "rootView");


      // A root that is not a TextView fails here with ClassCastException.
      TextView tvName = (TextView) rootView;

      return new ItemLogisticsSelectBinding((TextView) rootView, tvName);
  }
}
