/*
 * Gives typed access to the dialog_coupon_qr_code layout: a number text, a QR image view and a
 * time text under a ConstraintLayout root. Both inflate overloads finish in bind(), which looks
 * each view up by id and fails on the first one that is absent.
 */
package com.torbenia.module.coupon.databinding;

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

import com.torbenia.module.coupon.R;

public final class DialogCouponQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView codeNumber;

  @NonNull
  public final ImageView codeQr;

  @NonNull
  public final TextView codeTime;

  private DialogCouponQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView codeNumber, @NonNull ImageView codeQr, @NonNull TextView codeTime) {
    this.rootView = rootView;
    this.codeNumber = codeNumber;
    this.codeQr = codeQr;
    this.codeTime = codeTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, laid out with params from
    // parent when one is given. The root is added to parent only on request.
    View root = inflater.inflate(R.layout.dialog_coupon_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run codeNumber, codeQr, then codeTime, so a tree lacking both codeQr and codeTime
    // reports only codeQr.
    missingId: {
      id = R.id.codeNumber;
      TextView codeNumber = ViewBindings.findChildViewById(rootView, id);
      if (codeNumber == null) {
        break missingId;
      }

      id = R.id.codeQr;
      ImageView codeQr = ViewBindings.findChildViewById(rootView, id);
      if (codeQr == null) {
        break missingId;
      }

      id = R.id.codeTime;
      TextView codeTime = ViewBindings.findChildViewById(rootView, id);
      if (codeTime == null) {
        break missingId;
      }

      // Requires the root view to be a ConstraintLayout.
      return new DialogCouponQrCodeBinding((ConstraintLayout) rootView, codeNumber, codeQr,
          codeTime);
    }
    // getResourceName turns the saved id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
