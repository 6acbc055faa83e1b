/*
 * Wraps the fragment_vip_info layout, exposing its ConstraintLayout root and the single
 * vipRecyclerView child. Both inflate overloads end in bind. bind either returns a complete
 * binding or throws a NullPointerException naming the missing ID, so callers never see a null
 * field.
 */
package com.torbenia.module.account.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.account.user.R;

public final class FragmentVipInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView vipRecyclerView;

  private FragmentVipInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView vipRecyclerView) {
    this.rootView = rootView;
    this.vipRecyclerView = vipRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build layout params; the third argument is false so that root is the
    // inflated layout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_vip_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vipRecyclerView;
      RecyclerView vipRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vipRecyclerView == null) {
        break missingId;
      }

      return new FragmentVipInfoBinding((ConstraintLayout) rootView, vipRecyclerView);
    }
    // getResourceName turns the integer ID into a readable name of the form package:id/entry, so
    // the message reads like ...:id/vipRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
