/*
 * Binds the activity_webview_test_layout layout, whose root must be a RelativeLayout, to its
 * required EditText and TextView. The inflate overloads build the tree and pass the root to bind,
 * which looks up editText then h5Tv and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.torbenia.module.account.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.account.setting.R;

public final class ActivityWebviewTestLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView h5Tv;

  private ActivityWebviewTestLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editText, @NonNull TextView h5Tv) {
    this.rootView = rootView;
    this.editText = editText;
    this.h5Tv = h5Tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewTestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the RelativeLayout itself; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview_test_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewTestLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.h5Tv;
      TextView h5Tv = ViewBindings.findChildViewById(rootView, id);
      if (h5Tv == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityWebviewTestLayoutBinding((RelativeLayout) rootView, editText, h5Tv);
    }
    // If editText is missing, id is still R.id.editText and h5Tv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
