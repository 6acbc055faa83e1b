/*
 * Binds the view_limit_edit_text layout, which is inflated directly into a required parent. That
 * parent serves as the root, and bind finds editText and limitText beneath it.
 */
package com.torbenia.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.common.R;

import java.util.Objects;

public final class ViewLimitEditTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView limitText;

  private ViewLimitEditTextBinding(@NonNull View rootView, @NonNull EditText editText,
      @NonNull TextView limitText) {
    this.rootView = rootView;
    this.editText = editText;
    this.limitText = limitText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLimitEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before inflation starts.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_limit_edit_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLimitEditTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run editText first, then limitText; id holds the one that failed, so a layout
    // missing both reports only editText.
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.limitText;
      TextView limitText = ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      return new ViewLimitEditTextBinding(rootView, editText, limitText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
