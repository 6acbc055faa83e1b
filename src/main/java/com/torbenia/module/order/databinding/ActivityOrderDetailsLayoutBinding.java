/*
 * Binds the order details layout and nests a binding for a title bar from the common module. bind
 * finds each child by id and stops at the first missing one so the error names it; the title bar
 * view is handed to ItemCommonTitleBarBinding.bind, and contentId is the root itself rather than a
 * child. The finished binding exposes a list, a LinearLayout and two text buttons.
 */
package com.torbenia.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.common.databinding.ItemCommonTitleBarBinding;
import com.torbenia.module.order.R;

public final class ActivityOrderDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view; the title bar's own children are reached through it.
   */
  @NonNull
  public final ItemCommonTitleBarBinding baseTitleBar;

  /**
   * Refers to the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout contentId;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final AppCompatTextView tvLeftBtn;

  @NonNull
  public final AppCompatTextView tvRightBtn;

  /**
   * Private; only bind calls it, once every lookup has succeeded.
   */
  private ActivityOrderDetailsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemCommonTitleBarBinding baseTitleBar, @NonNull ConstraintLayout contentId,
      @NonNull LinearLayout llContent, @NonNull RecyclerView recycleView,
      @NonNull AppCompatTextView tvLeftBtn, @NonNull AppCompatTextView tvRightBtn) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.contentId = contentId;
    this.llContent = llContent;
    this.recycleView = recycleView;
    this.tvLeftBtn = tvLeftBtn;
    this.tvRightBtn = tvRightBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_order_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailsLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.base_title_bar;
      // Typed as plain View because the nested binder below, not this class, decides what the
      // title bar root must be.
      View baseTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleBar == null) {
        break missingId;
      }
      // Runs before the later lookups, so a failure inside the title bar's own bind surfaces
      // before ll_content is checked and is not caught here.
      ItemCommonTitleBarBinding binding_baseTitleBar = ItemCommonTitleBarBinding.bind(baseTitleBar);

      // Taken from the root rather than looked up, so id is not updated for it.
      ConstraintLayout contentId = (ConstraintLayout) rootView;

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_left_btn;
      AppCompatTextView tvLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBtn == null) {
        break missingId;
      }

      // Last lookup; if only this view is absent, id ends as R.id.tv_right_btn and the message
      // reports that name.
      id = R.id.tv_right_btn;
      AppCompatTextView tvRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBtn == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; another type throws
      // ClassCastException.
      return new ActivityOrderDetailsLayoutBinding((ConstraintLayout) rootView, binding_baseTitleBar,
          contentId, llContent, recycleView, tvLeftBtn, tvRightBtn);
    }
    // Reached only through a break, with id holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
