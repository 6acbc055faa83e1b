/*
 * Gives typed access to the dialog_user_gift_layout tree: a RelativeLayout root holding a close
 * image, an inner RelativeLayout, a gift image and two TextViews. The static inflate overloads
 * create the views and pass the root to bind. bind resolves five children by id in a fixed order
 * and constructs the holder only when all five are present. The fields are final and set once in
 * the private constructor, so callers read them directly after binding.
 */
package com.torbenia.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.common.R;

public final class DialogUserGiftLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final ImageView giftImg;

  @NonNull
  public final TextView obtainTv;

  @NonNull
  public final TextView title;

  private DialogUserGiftLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeImg, @NonNull RelativeLayout contentRl, @NonNull ImageView giftImg,
      @NonNull TextView obtainTv, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.contentRl = contentRl;
    this.giftImg = giftImg;
    this.obtainTv = obtainTv;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is not yet attached at this point; attachment happens only through the
    // addView call when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_user_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserGiftLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching. When any result is null, the break leaves id
    // pointing at that child, and the resource name of that id becomes the exception text.
    missingId: {
      id = R.id.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.contentRl;
      RelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
        break missingId;
      }

      id = R.id.giftImg;
      ImageView giftImg = ViewBindings.findChildViewById(rootView, id);
      if (giftImg == null) {
        break missingId;
      }

      id = R.id.obtainTv;
      TextView obtainTv = ViewBindings.findChildViewById(rootView, id);
      if (obtainTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // contentRl comes from an id lookup, while the root is cast here and must itself be a
      // RelativeLayout or a ClassCastException follows.
      return new DialogUserGiftLayoutBinding((RelativeLayout) rootView, closeImg, contentRl,
          giftImg, obtainTv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
