/*
 * Binds the activity_cart_layout resource to a small typed holder. inflate builds the view tree
 * and hands its root to bind, which finds the one required FrameLayout below the root by id and
 * stores it with the root. A missing child ends binding with a NullPointerException naming the id,
 * so no holder ever has a null field.
 */
package com.torbenia.module.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.cart.R;

public final class ActivityCartLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contendFl;

  private ActivityCartLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contendFl) {
    this.rootView = rootView;
    this.contendFl = contendFl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply the root's layout parameters while
    // inflate still returns the new root, not the parent; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cart_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartLayoutBinding bind(@NonNull View rootView) {


    int id = R.id.contendFl;

    FrameLayout contendFl = ViewBindings.findChildViewById(rootView, id);
    if (contendFl == null) {
      id = R.id.contendFl;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }

    // The cast requires the layout's root to be a ConstraintLayout; it runs after the lookup, so a
    // missing contendFl is reported before a wrong root class.
    return new ActivityCartLayoutBinding((ConstraintLayout) rootView, contendFl);
  }
}
