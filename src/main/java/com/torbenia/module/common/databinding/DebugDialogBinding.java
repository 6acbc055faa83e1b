/*
 * Wraps the debug_dialog layout: a LinearLayout root with a SwitchCompat and four TextViews.
 * inflate builds the root, and bind collects the five children by id, returning a binding only
 * when all are present and otherwise throwing a NullPointerException that names the first id not
 * found.
 */
package com.torbenia.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.common.R;

public final class DebugDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the AppCompat SwitchCompat, so a framework Switch with this id would fail the cast in
   * bind.
   */
  @NonNull
  public final SwitchCompat mockSwitch;

  @NonNull
  public final TextView tvActivity;

  @NonNull
  public final TextView tvDebug;

  @NonNull
  public final TextView tvFragment;

  @NonNull
  public final TextView tvVersion;

  private DebugDialogBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat mockSwitch,
      @NonNull TextView tvActivity, @NonNull TextView tvDebug, @NonNull TextView tvFragment,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.mockSwitch = mockSwitch;
    this.tvActivity = tvActivity;
    this.tvDebug = tvDebug;
    this.tvFragment = tvFragment;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching, when requested, happens below
    // and needs parent non-null.
    View root = inflater.inflate(R.layout.debug_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Ids in this layout are camelCase, such as mockSwitch and tvVersion, unlike the snake_case
    // ids of the other layouts here, so lookups must use these exact names.
    missingId: {
      id = R.id.mockSwitch;
      SwitchCompat mockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mockSwitch == null) {
        break missingId;
      }

      id = R.id.tvActivity;
      TextView tvActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tvDebug;
      TextView tvDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvDebug == null) {
        break missingId;
      }

      id = R.id.tvFragment;
      TextView tvFragment = ViewBindings.findChildViewById(rootView, id);
      if (tvFragment == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // All five lookups passed, so every field is non-null; rootView must be a LinearLayout.
      return new DebugDialogBinding((LinearLayout) rootView, mockSwitch, tvActivity, tvDebug,
          tvFragment, tvVersion);
    }
    // id holds whichever of the five lookups failed; for example, a missing tvFragment with the
    // first three found yields a message naming tvFragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
