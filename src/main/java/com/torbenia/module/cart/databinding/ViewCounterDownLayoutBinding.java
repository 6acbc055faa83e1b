/*
 * Binds layout view_counter_down_layout, whose root is a LinearLayout holding three text views
 * reached as hoursTv, minuteTv and secondTv. inflate creates the root, attaches it when asked and
 * calls bind. bind checks the three ids in that order and either builds the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.torbenia.module.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.cart.R;

public final class ViewCounterDownLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the RelativeLayout roots of the other bindings here, because
   * bind casts the root to that class; a layout whose top element is something else fails with
   * ClassCastException in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hoursTv;

  @NonNull
  public final TextView minuteTv;

  @NonNull
  public final TextView secondTv;

  private ViewCounterDownLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView hoursTv,
      @NonNull TextView minuteTv, @NonNull TextView secondTv) {
    this.rootView = rootView;
    this.hoursTv = hoursTv;
    this.minuteTv = minuteTv;
    this.secondTv = secondTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCounterDownLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCounterDownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_counter_down_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCounterDownLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: with hoursTv and secondTv present but no minuteTv, the block breaks with id equal
    // to R.id.minuteTv, so the message names minuteTv and secondTv is never looked up.
    missingId: {
      id = R.id.hoursTv;
      TextView hoursTv = ViewBindings.findChildViewById(rootView, id);
      if (hoursTv == null) {
        break missingId;
      }

      id = R.id.minuteTv;
      TextView minuteTv = ViewBindings.findChildViewById(rootView, id);
      if (minuteTv == null) {
        break missingId;
      }

      id = R.id.secondTv;
      TextView secondTv = ViewBindings.findChildViewById(rootView, id);
      if (secondTv == null) {
        break missingId;
      }

      return new ViewCounterDownLayoutBinding((LinearLayout) rootView, hoursTv, minuteTv,
          secondTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
