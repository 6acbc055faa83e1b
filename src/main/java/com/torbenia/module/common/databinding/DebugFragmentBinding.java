/*
 * Wraps the debug_fragment layout: a LinearLayout root with three CheckBoxes and a RecyclerView.
 * Both inflate overloads end in bind, which finds the four children by id in declared order and
 * throws a NullPointerException naming the first one absent, so a returned binding holds every
 * view.
 */
package com.torbenia.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.common.R;

public final class DebugFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbDialog;

  @NonNull
  public final CheckBox cbInvisible;

  @NonNull
  public final CheckBox cbSimpleName;

  /**
   * Only the list view is exposed; this binding sets neither its adapter nor its layout manager.
   */
  @NonNull
  public final RecyclerView rvContent;

  private DebugFragmentBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbDialog,
      @NonNull CheckBox cbInvisible, @NonNull CheckBox cbSimpleName,
      @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.cbDialog = cbDialog;
    this.cbInvisible = cbInvisible;
    this.cbSimpleName = cbSimpleName;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only for layout params; with attachToParent true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.debug_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Checks run cbDialog, cbInvisible, cbSimpleName, then rvContent; a break keeps the id of the
    // first one that is null.
    missingId: {
      id = R.id.cbDialog;
      CheckBox cbDialog = ViewBindings.findChildViewById(rootView, id);
      if (cbDialog == null) {
        break missingId;
      }

      id = R.id.cbInvisible;
      CheckBox cbInvisible = ViewBindings.findChildViewById(rootView, id);
      if (cbInvisible == null) {
        break missingId;
      }

      id = R.id.cbSimpleName;
      CheckBox cbSimpleName = ViewBindings.findChildViewById(rootView, id);
      if (cbSimpleName == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the four children are non-null, as each null broke
      // out above.
      return new DebugFragmentBinding((LinearLayout) rootView, cbDialog, cbInvisible, cbSimpleName,
          rvContent);
    }
    // Turns the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
