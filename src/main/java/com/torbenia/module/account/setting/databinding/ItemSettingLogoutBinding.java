/*
 * Wraps the item_setting_logout layout, whose FrameLayout root contains a single logout text view.
 * inflate builds the layout and passes the root to bind, which finds that view by id and returns
 * the binding; bind works the same on a root inflated elsewhere.
 */
package com.torbenia.module.account.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.account.setting.R;

public final class ItemSettingLogoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvLogout;

  private ItemSettingLogoutBinding(@NonNull FrameLayout rootView, @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingLogoutBinding bind(@NonNull View rootView) {
    // With only one child to find, the lookup and its failure are written inline; a missing
    // tv_logout throws a NullPointerException naming that id.
    int id = R.id.tv_logout;
    TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
    if (tvLogout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout for this cast to succeed.
    return new ItemSettingLogoutBinding((FrameLayout) rootView, tvLogout);
  }
}
