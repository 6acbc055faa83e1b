/*
 * Binds a small layout: a RelativeLayout root holding a LinearLayout and a text view. Both inflate
 * overloads funnel into bind, which looks up the two children in order. bind returns the binding
 * or throws an error naming the first id that is missing.
 */
package com.torbenia.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.main.R;

/**
 * Its three views are fixed at construction; the root itself is never looked up by id.
 */
public final class ViewAnimatorHotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout animatorLl;

  @NonNull
  public final TextView animatorText;

  private ViewAnimatorHotBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout animatorLl, @NonNull TextView animatorText) {
    this.rootView = rootView;
    this.animatorLl = animatorLl;
    this.animatorText = animatorText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnimatorHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnimatorHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching happens through the explicit addView only.
    View root = inflater.inflate(R.layout.view_animator_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnimatorHotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // animator_ll is checked first, so if both views are missing the error names animator_ll.
      id = R.id.animator_ll;
      LinearLayout animatorLl = ViewBindings.findChildViewById(rootView, id);
      if (animatorLl == null) {
        break missingId;
      }

      id = R.id.animator_text;
      TextView animatorText = ViewBindings.findChildViewById(rootView, id);
      if (animatorText == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after both lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new ViewAnimatorHotBinding((RelativeLayout) rootView, animatorLl, animatorText);
    }
    // At this point id is either R.id.animator_ll or R.id.animator_text, depending on which lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
