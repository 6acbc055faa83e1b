/*
 * Binds the view_custom_header layout, which is inflated straight into a required parent. The
 * parent then acts as the binding's root, so getRoot returns the caller's view, and bind searches
 * it for customText. bind throws a NullPointerException naming customText's id if it cannot find
 * it.
 */
package com.torbenia.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.common.R;

import java.util.Objects;

public final class ViewCustomHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView customText;

  private ViewCustomHeaderBinding(@NonNull View rootView, @NonNull TextView customText) {
    this.rootView = rootView;
    this.customText = customText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout to parent, which is why bind runs over parent
    // rather than over a returned view.
    inflater.inflate(R.layout.view_custom_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCustomHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.customText;
      TextView customText = ViewBindings.findChildViewById(rootView, id);
      if (customText == null) {
        break missingId;
      }

      return new ViewCustomHeaderBinding(rootView, customText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
