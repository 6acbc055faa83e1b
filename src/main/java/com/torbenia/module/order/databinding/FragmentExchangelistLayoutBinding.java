/*
 * Binds the exchange-list fragment layout: bind finds five required children by ID, then casts the
 * root to RelativeLayout. The root is stored twice, as the private rootLayout returned by getRoot
 * and as the public rootView field, and both hold one object. inflate passes the new view to bind,
 * and the first missing child ID aborts with a NullPointerException naming that resource.
 */
package com.torbenia.module.order.databinding;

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

import com.torbenia.module.order.R;

public final class FragmentExchangelistLayoutBinding implements ViewBinding {
  /**
   * Kept apart from the public rootView field; getRoot returns this one, and bind gives both the
   * same object.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView allTipsTv;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final TextView costTipsTv;

  @NonNull
  public final RelativeLayout exchangAllRl;

  @NonNull
  public final RelativeLayout exchangRl;

  /**
   * Despite its name this is not looked up by ID; bind passes the same cast root used for
   * rootLayout, so changes made through it show on getRoot() too.
   */
  @NonNull
  public final RelativeLayout rootView;

  private FragmentExchangelistLayoutBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView allTipsTv, @NonNull LinearLayout bottomLl, @NonNull TextView costTipsTv,
      @NonNull RelativeLayout exchangAllRl, @NonNull RelativeLayout exchangRl,
      @NonNull RelativeLayout rootView) {
    this.rootLayout = rootLayout;
    this.allTipsTv = allTipsTv;
    this.bottomLl = bottomLl;
    this.costTipsTv = costTipsTv;
    this.exchangAllRl = exchangAllRl;
    this.exchangRl = exchangRl;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentExchangelistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangelistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root for bind; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_exchangelist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangelistLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order starting with allTipsTv, so a layout lacking both bottomLl and
    // exchangRl reports bottomLl.
    missingId: {
      id = R.id.allTipsTv;
      TextView allTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (allTipsTv == null) {
        break missingId;
      }

      id = R.id.bottomLl;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.costTipsTv;
      TextView costTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (costTipsTv == null) {
        break missingId;
      }

      id = R.id.exchangAllRl;
      RelativeLayout exchangAllRl = ViewBindings.findChildViewById(rootView, id);
      if (exchangAllRl == null) {
        break missingId;
      }

      id = R.id.exchangRl;
      RelativeLayout exchangRl = ViewBindings.findChildViewById(rootView, id);
      if (exchangRl == null) {
        break missingId;
      }

      // The cast comes after all five lookups, so a root of another class that still has these
      // children fails here with ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // rootLayout fills both the first and the last parameter, which is why rootLayout and
      // rootView always refer to one view.
      return new FragmentExchangelistLayoutBinding(rootLayout, allTipsTv, bottomLl,
          costTipsTv, exchangAllRl, exchangRl, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
