/*
 * Binds layout view_cart_layout_empty_header, whose RelativeLayout root holds two text views
 * reached as emptyText and emptyWanderAround. inflate creates the root without attaching it, adds
 * it to the parent only when asked, then calls bind. bind looks up both views in order and builds
 * the instance only if both exist; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.torbenia.module.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.cart.R;

public final class ViewCartLayoutEmptyHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyWanderAround;

  private ViewCartLayoutEmptyHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyText, @NonNull TextView emptyWanderAround) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.emptyWanderAround = emptyWanderAround;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCartLayoutEmptyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCartLayoutEmptyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which bind
    // needs; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_cart_layout_empty_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCartLayoutEmptyHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each lookup, after a break it names the missing view; emptyText is
    // checked first, so if both views are absent only emptyText is reported.
    missingId: {
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyWanderAround;
      TextView emptyWanderAround = ViewBindings.findChildViewById(rootView, id);
      if (emptyWanderAround == null) {
        break missingId;
      }

      return new ViewCartLayoutEmptyHeaderBinding((RelativeLayout) rootView, emptyText,
          emptyWanderAround);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
