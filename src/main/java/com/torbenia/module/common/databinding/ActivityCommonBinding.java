/*
 * Wraps the activity_common layout, whose constraint-layout root holds a LoadView, an included
 * title bar and a FrameLayout for content. Both inflate overloads build the root view and pass it
 * to bind. bind finds every required child by id and throws on the first one absent, so a returned
 * object always holds all four views.
 */
package com.torbenia.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.android.loadview.LoadView;
import com.torbenia.module.common.R;

public final class ActivityCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadView baseLoadView;

  /**
   * Kept as the nested title-bar binding, so the bar's own children are reached through it rather
   * than through this class.
   */
  @NonNull
  public final ItemCommonTitleBarBinding baseTitleBar;

  @NonNull
  public final FrameLayout flContent;

  private ActivityCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadView baseLoadView, @NonNull ItemCommonTitleBarBinding baseTitleBar,
      @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.baseLoadView = baseLoadView;
    this.baseTitleBar = baseTitleBar;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater build layout params suited to parent
    // but leaves attaching to the next step; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is set before every lookup, so a break leaves it naming the child not found; lookups run
    // top to bottom and only the first gap is reported.
    missingId: {
      id = R.id.base_load_view;
      LoadView baseLoadView = ViewBindings.findChildViewById(rootView, id);
      if (baseLoadView == null) {
        break missingId;
      }

      id = R.id.base_title_bar;
      View baseTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleBar == null) {
        break missingId;
      }
      ItemCommonTitleBarBinding binding_baseTitleBar = ItemCommonTitleBarBinding.bind(baseTitleBar);

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      return new ActivityCommonBinding((ConstraintLayout) rootView, baseLoadView, binding_baseTitleBar,
          flContent);
    }
    // For example, with base_load_view present and base_title_bar absent, id holds
    // R.id.base_title_bar, and getResourceName turns it into the readable name put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
