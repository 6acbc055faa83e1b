/*
 * Wraps the activity_common_webview layout: a LinearLayout root with an included title bar and a
 * FrameLayout named contentFl. inflate produces the root and hands it to bind, which returns a
 * binding only when both children are found and otherwise throws a NullPointerException naming the
 * missing id.
 */
package com.torbenia.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.common.R;

public final class ActivityCommonWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The found title-bar view is passed through ItemCommonTitleBarBinding.bind, giving typed access
   * to its children.
   */
  @NonNull
  public final ItemCommonTitleBarBinding baseTitleBar;

  @NonNull
  public final FrameLayout contentFl;

  private ActivityCommonWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull ItemCommonTitleBarBinding baseTitleBar, @NonNull FrameLayout contentFl) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.contentFl = contentFl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build fitting layout params; the root is attached below,
    // and only when asked.
    View root = inflater.inflate(R.layout.activity_common_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.base_title_bar;
      View baseTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleBar == null) {
        break missingId;
      }
      ItemCommonTitleBarBinding binding_baseTitleBar = ItemCommonTitleBarBinding.bind(baseTitleBar);

      // The content frame's id here is contentFl, not fl_content as in the activity_common layout,
      // so the two layouts' containers are looked up by different ids.
      id = R.id.contentFl;
      FrameLayout contentFl = ViewBindings.findChildViewById(rootView, id);
      if (contentFl == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout, the root type of this layout.
      return new ActivityCommonWebviewBinding((LinearLayout) rootView, binding_baseTitleBar,
          contentFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
