/*
 * Binds the activity_setting_test layout, whose root must be a NestedScrollView, to nine required
 * Button fields. The inflate overloads inflate the layout without attaching, optionally add it to
 * a parent, and pass the root to bind. bind looks the buttons up one at a time and returns a
 * binding only when all nine exist; otherwise it throws naming the first missing one. getRoot is
 * typed as NestedScrollView, so callers get the scroll container without a cast.
 */
package com.torbenia.module.account.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.account.setting.R;

public final class ActivitySettingTestBinding implements ViewBinding {
  /**
   * This root type differs from the ConstraintLayout roots of the other bindings in this package,
   * and bind casts to it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnAddress;

  @NonNull
  public final Button btnAddress2;

  @NonNull
  public final Button btnCancellation;

  @NonNull
  public final Button btnCoupon;

  @NonNull
  public final Button btnCouponList;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnName;

  @NonNull
  public final Button btnPdp;

  @NonNull
  public final Button btnPreferential;

  private ActivitySettingTestBinding(@NonNull NestedScrollView rootView, @NonNull Button btnAddress,
      @NonNull Button btnAddress2, @NonNull Button btnCancellation, @NonNull Button btnCoupon,
      @NonNull Button btnCouponList, @NonNull Button btnLogout, @NonNull Button btnName,
      @NonNull Button btnPdp, @NonNull Button btnPreferential) {
    this.rootView = rootView;
    this.btnAddress = btnAddress;
    this.btnAddress2 = btnAddress2;
    this.btnCancellation = btnCancellation;
    this.btnCoupon = btnCoupon;
    this.btnCouponList = btnCouponList;
    this.btnLogout = btnLogout;
    this.btnName = btnName;
    this.btnPdp = btnPdp;
    this.btnPreferential = btnPreferential;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters for the root, so
    // its layout attributes have no effect here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false still lets the inflater build fitting layout parameters for
    // the root while keeping root as the return value. addView then attaches it, which fails with
    // a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_setting_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingTestBinding bind(@NonNull View rootView) {
    int id;
    // Each of the nine steps sets id first, so a break leaves id at the failing button. For
    // example, with btn_logout absent, the five buttons before it are found and the error names
    // btn_logout, even if btn_name, btn_pdp or btn_preferential are also absent.
    missingId: {
      id = R.id.btn_address;
      Button btnAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddress == null) {
        break missingId;
      }

      id = R.id.btn_address2;
      Button btnAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAddress2 == null) {
        break missingId;
      }

      id = R.id.btn_cancellation;
      Button btnCancellation = ViewBindings.findChildViewById(rootView, id);
      if (btnCancellation == null) {
        break missingId;
      }

      id = R.id.btn_coupon;
      Button btnCoupon = ViewBindings.findChildViewById(rootView, id);
      if (btnCoupon == null) {
        break missingId;
      }

      id = R.id.btn_coupon_list;
      Button btnCouponList = ViewBindings.findChildViewById(rootView, id);
      if (btnCouponList == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_name;
      Button btnName = ViewBindings.findChildViewById(rootView, id);
      if (btnName == null) {
        break missingId;
      }

      id = R.id.btn_pdp;
      Button btnPdp = ViewBindings.findChildViewById(rootView, id);
      if (btnPdp == null) {
        break missingId;
      }

      id = R.id.btn_preferential;
      Button btnPreferential = ViewBindings.findChildViewById(rootView, id);
      if (btnPreferential == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView, though all nine
      // lookups have succeeded by then.
      return new ActivitySettingTestBinding((NestedScrollView) rootView, btnAddress, btnAddress2,
          btnCancellation, btnCoupon, btnCouponList, btnLogout, btnName, btnPdp, btnPreferential);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
