/*
 * Binds the cart remark layout, a ConstraintLayout root with a cancel image, a LimitEditTextView
 * and two text views, to final typed fields. Both inflate overloads lead to bind, which looks up
 * the four children in order and either builds the binding or throws, naming the first absent id.
 */
package com.torbenia.module.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.cart.R;
import com.torbenia.module.common.widget.LimitEditTextView;

public final class FragmentCartRemarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancel;

  /**
   * Declared as LimitEditTextView, so a view of any other class under this id fails the cast in
   * bind.
   */
  @NonNull
  public final LimitEditTextView limitTextView;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private FragmentCartRemarkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancel,
      @NonNull LimitEditTextView limitTextView, @NonNull TextView tvSubmit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.limitTextView = limitTextView;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the returned view stays the inflated root. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_cart_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartRemarkBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.limitTextView;
      // The generic lookup casts on assignment, so a view of any other class with this id throws
      // ClassCastException rather than breaking out.
      LimitEditTextView limitTextView = ViewBindings.findChildViewById(rootView, id);
      if (limitTextView == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four children were found at this point; the cast still requires the root itself to be
      // a ConstraintLayout.
      return new FragmentCartRemarkBinding((ConstraintLayout) rootView, cancel, limitTextView,
          tvSubmit, tvTitle);
    }
    // If both cancel and tv_submit are absent, the break happens at cancel, so its resource name
    // is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
