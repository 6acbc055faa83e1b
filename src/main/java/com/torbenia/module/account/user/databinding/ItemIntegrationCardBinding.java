/*
 * Binds the item_integration_card layout: a ConstraintLayout root with five TextViews, a divider
 * View and a ConstraintLayout Group named emptyContainer. inflate builds the tree, and bind
 * resolves all seven children in declaration order, so every public field is non-null once
 * construction succeeds. A Group applies its visibility to all the views it references, so
 * toggling emptyContainer shows or hides several views at once.
 */
package com.torbenia.module.account.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.account.user.R;

public final class ItemIntegrationCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardHistory;

  @NonNull
  public final TextView cardItemNums;

  @NonNull
  public final TextView cardItemTitle;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView cardTotal;

  @NonNull
  public final View divider;

  @NonNull
  public final Group emptyContainer;

  private ItemIntegrationCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardHistory, @NonNull TextView cardItemNums,
      @NonNull TextView cardItemTitle, @NonNull TextView cardTitle, @NonNull TextView cardTotal,
      @NonNull View divider, @NonNull Group emptyContainer) {
    this.rootView = rootView;
    this.cardHistory = cardHistory;
    this.cardItemNums = cardItemNums;
    this.cardItemTitle = cardItemTitle;
    this.cardTitle = cardTitle;
    this.cardTotal = cardTotal;
    this.divider = divider;
    this.emptyContainer = emptyContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntegrationCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntegrationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root. When attachToParent is true, parent
    // must be non-null for addView to work.
    View root = inflater.inflate(R.layout.item_integration_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntegrationCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cardHistory, cardItemNums, cardItemTitle, cardTitle, cardTotal,
    // divider, emptyContainer. Only the first missing one is reported, because the break skips all
    // later lookups.
    missingId: {
      id = R.id.cardHistory;
      TextView cardHistory = ViewBindings.findChildViewById(rootView, id);
      if (cardHistory == null) {
        break missingId;
      }

      id = R.id.cardItemNums;
      TextView cardItemNums = ViewBindings.findChildViewById(rootView, id);
      if (cardItemNums == null) {
        break missingId;
      }

      id = R.id.cardItemTitle;
      TextView cardItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardItemTitle == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.cardTotal;
      TextView cardTotal = ViewBindings.findChildViewById(rootView, id);
      if (cardTotal == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      // findChildViewById is generic, so the result is typed as Group without an explicit cast. A
      // view of another class under this ID would fail with ClassCastException at this assignment.
      Group emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      // Casting the root assumes the layout root is a ConstraintLayout.
      return new ItemIntegrationCardBinding((ConstraintLayout) rootView, cardHistory, cardItemNums,
          cardItemTitle, cardTitle, cardTotal, divider, emptyContainer);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
