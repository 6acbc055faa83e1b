/*
 * Binds the footer layout that holds a LoadMoveBezierView and a loading text view under a
 * RelativeLayout root. bind finds the two children by id, then stores the root twice: privately as
 * root for getRoot and publicly as rootView. A missing child stops binding with an error naming
 * its id.
 */
package com.torbenia.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.main.R;
import com.torbenia.module.main.ui.widget.LoadMoveBezierView;

public final class ViewBezierFooterLayoutBinding implements ViewBinding {
  /**
   * Named root because the public field below already uses the name rootView; both hold the same
   * view.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LoadMoveBezierView bezierView;

  @NonNull
  public final TextView loadingTv;

  /**
   * Gives callers the same RelativeLayout that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  private ViewBezierFooterLayoutBinding(@NonNull RelativeLayout root,
      @NonNull LoadMoveBezierView bezierView, @NonNull TextView loadingTv,
      @NonNull RelativeLayout rootView) {
    this.root = root;
    this.bezierView = bezierView;
    this.loadingTv = loadingTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewBezierFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBezierFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local root here is the inflated view, not the field of the same name.
    View root = inflater.inflate(R.layout.view_bezier_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBezierFooterLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.bezierView;
      LoadMoveBezierView bezierView = ViewBindings.findChildViewById(rootView, id);
      if (bezierView == null) {
        break missingId;
      }

      id = R.id.loadingTv;
      TextView loadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTv == null) {
        break missingId;
      }

      // The trailing underscore keeps this local apart from the parameter rootView; it holds the
      // same view cast to RelativeLayout.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      // The root is passed twice, first as the private root and last as the public rootView field.
      return new ViewBezierFooterLayoutBinding((RelativeLayout) rootView, bezierView, loadingTv,
          rootView_);
    }
    // Names bezierView or loadingTv, whichever was looked up first and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
