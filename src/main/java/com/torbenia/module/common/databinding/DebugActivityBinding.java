/*
 * Wraps the debug_activity layout, a NestedScrollView root holding five buttons and ten text
 * fields, several of which come in plain and Dialog variants for the favorable zone, type and
 * subtype inputs. inflate produces the root, and bind looks up all fifteen children, throwing on
 * the first absent one, so a returned binding never holds a null field.
 */
package com.torbenia.module.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.common.R;

public final class DebugActivityBinding implements ViewBinding {
  /**
   * getRoot returns the scroll container itself; since a NestedScrollView takes one direct child,
   * these views sit deeper, which findChildViewById still reaches because it searches each child's
   * subtree.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnFavorableZone;

  @NonNull
  public final Button btnFavorableZoneDialog;

  @NonNull
  public final Button btnPdp;

  @NonNull
  public final Button btnRouter;

  @NonNull
  public final Button btnRouter2;

  @NonNull
  public final EditText etFavorableSubtype;

  @NonNull
  public final EditText etFavorableSubtypeDialog;

  @NonNull
  public final EditText etFavorableType;

  @NonNull
  public final EditText etFavorableTypeDialog;

  @NonNull
  public final EditText etFavorableZone;

  @NonNull
  public final EditText etFavorableZoneDialog;

  @NonNull
  public final EditText etRouter;

  @NonNull
  public final EditText etRouter2;

  @NonNull
  public final EditText etSku;

  @NonNull
  public final EditText etSpu;

  /**
   * Arguments arrive in the same order bind finds them: buttons first, then text fields, each
   * group in alphabetical order of id. Adding a view means a new parameter, field and lookup kept
   * in this order.
   */
  private DebugActivityBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnFavorableZone, @NonNull Button btnFavorableZoneDialog,
      @NonNull Button btnPdp, @NonNull Button btnRouter, @NonNull Button btnRouter2,
      @NonNull EditText etFavorableSubtype, @NonNull EditText etFavorableSubtypeDialog,
      @NonNull EditText etFavorableType, @NonNull EditText etFavorableTypeDialog,
      @NonNull EditText etFavorableZone, @NonNull EditText etFavorableZoneDialog,
      @NonNull EditText etRouter, @NonNull EditText etRouter2, @NonNull EditText etSku,
      @NonNull EditText etSpu) {
    this.rootView = rootView;
    this.btnFavorableZone = btnFavorableZone;
    this.btnFavorableZoneDialog = btnFavorableZoneDialog;
    this.btnPdp = btnPdp;
    this.btnRouter = btnRouter;
    this.btnRouter2 = btnRouter2;
    this.etFavorableSubtype = etFavorableSubtype;
    this.etFavorableSubtypeDialog = etFavorableSubtypeDialog;
    this.etFavorableType = etFavorableType;
    this.etFavorableTypeDialog = etFavorableTypeDialog;
    this.etFavorableZone = etFavorableZone;
    this.etFavorableZoneDialog = etFavorableZoneDialog;
    this.etRouter = etRouter;
    this.etRouter2 = etRouter2;
    this.etSku = etSku;
    this.etSpu = etSpu;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates debug_activity with parent used only for layout params; attaching is done by hand
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.debug_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores the id, looks it up and breaks on null, so the first missing view of the
    // fifteen decides the message; for example, if et_router2 and et_sku are both absent, the
    // block stops at et_router2 and only it is named.
    missingId: {
      id = R.id.btn_favorable_zone;
      Button btnFavorableZone = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorableZone == null) {
        break missingId;
      }

      id = R.id.btn_favorable_zone_dialog;
      Button btnFavorableZoneDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorableZoneDialog == null) {
        break missingId;
      }

      id = R.id.btn_pdp;
      Button btnPdp = ViewBindings.findChildViewById(rootView, id);
      if (btnPdp == null) {
        break missingId;
      }

      id = R.id.btn_router;
      Button btnRouter = ViewBindings.findChildViewById(rootView, id);
      if (btnRouter == null) {
        break missingId;
      }

      id = R.id.btn_router2;
      Button btnRouter2 = ViewBindings.findChildViewById(rootView, id);
      if (btnRouter2 == null) {
        break missingId;
      }

      // Button lookups end here and the EditText lookups begin; the found view is cast to the
      // declared variable type, so a view with this id but of another class fails with
      // ClassCastException.
      id = R.id.et_favorable_subtype;
      EditText etFavorableSubtype = ViewBindings.findChildViewById(rootView, id);
      if (etFavorableSubtype == null) {
        break missingId;
      }

      id = R.id.et_favorable_subtype_dialog;
      EditText etFavorableSubtypeDialog = ViewBindings.findChildViewById(rootView, id);
      if (etFavorableSubtypeDialog == null) {
        break missingId;
      }

      id = R.id.et_favorable_type;
      EditText etFavorableType = ViewBindings.findChildViewById(rootView, id);
      if (etFavorableType == null) {
        break missingId;
      }

      id = R.id.et_favorable_type_dialog;
      EditText etFavorableTypeDialog = ViewBindings.findChildViewById(rootView, id);
      if (etFavorableTypeDialog == null) {
        break missingId;
      }

      id = R.id.et_favorable_zone;
      EditText etFavorableZone = ViewBindings.findChildViewById(rootView, id);
      if (etFavorableZone == null) {
        break missingId;
      }

      id = R.id.et_favorable_zone_dialog;
      EditText etFavorableZoneDialog = ViewBindings.findChildViewById(rootView, id);
      if (etFavorableZoneDialog == null) {
        break missingId;
      }

      id = R.id.et_router;
      EditText etRouter = ViewBindings.findChildViewById(rootView, id);
      if (etRouter == null) {
        break missingId;
      }

      id = R.id.et_router2;
      EditText etRouter2 = ViewBindings.findChildViewById(rootView, id);
      if (etRouter2 == null) {
        break missingId;
      }

      id = R.id.et_sku;
      EditText etSku = ViewBindings.findChildViewById(rootView, id);
      if (etSku == null) {
        break missingId;
      }

      id = R.id.et_spu;
      EditText etSpu = ViewBindings.findChildViewById(rootView, id);
      if (etSpu == null) {
        break missingId;
      }

      // Every argument is known non-null here, since each lookup above broke out on null; the root
      // must be a NestedScrollView for the cast.
      return new DebugActivityBinding((NestedScrollView) rootView, btnFavorableZone,
          btnFavorableZoneDialog, btnPdp, btnRouter, btnRouter2, etFavorableSubtype,
          etFavorableSubtypeDialog, etFavorableType, etFavorableTypeDialog, etFavorableZone,
          etFavorableZoneDialog, etRouter, etRouter2, etSku, etSpu);
    }
    // Reached only by a break, with id still naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
