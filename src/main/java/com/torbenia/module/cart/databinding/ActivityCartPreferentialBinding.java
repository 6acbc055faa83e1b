/*
 * Binds the activity_cart_preferential resource to a holder of eight typed references: an app bar,
 * a tab strip, a list, a linear container and four text views. inflate builds the tree and passes
 * its root to bind. bind resolves each id among the root's descendants in a fixed order and throws
 * on the first miss, so the private constructor runs only when all eight are present.
 */
package com.torbenia.module.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.torbenia.module.cart.R;

/**
 * Fields are public final and set once by the constructor. They keep pointing at the same views
 * even if those views later leave the tree, because nothing searches the tree again.
 */
public final class ActivityCartPreferentialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TabLayout tlTop;

  @NonNull
  public final TextView tvCart;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDiffPrice;

  @NonNull
  public final TextView tvInstructions;

  private ActivityCartPreferentialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LinearLayout llContent,
      @NonNull RecyclerView rvContent, @NonNull TabLayout tlTop, @NonNull TextView tvCart,
      @NonNull TextView tvDate, @NonNull TextView tvDiffPrice, @NonNull TextView tvInstructions) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.llContent = llContent;
    this.rvContent = rvContent;
    this.tlTop = tlTop;
    this.tvCart = tvCart;
    this.tvDate = tvDate;
    this.tvDiffPrice = tvDiffPrice;
    this.tvInstructions = tvInstructions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartPreferentialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attach false gives the root layout parameters from parent, while
   * the returned view stays the inflated root. Attaching by hand happens before bind, so if bind
   * throws, the root is already inside parent.
   */
  @NonNull
  public static ActivityCartPreferentialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cart_preferential, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartPreferentialBinding bind(@NonNull View rootView) {


    // Lookups run in the order written, alphabetical by id name, and stop at the first missing id,
    // so the message names only that one.
    int id = R.id.appbar;

    // findChildViewById asks each direct child of the root for the id and returns the first hit,
    // so the root itself is never matched. With duplicate ids, the copy under the earliest child
    // wins, and a root that is not a ViewGroup makes this first lookup fail.
    AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
    if (appbar == null) {
      id = R.id.appbar;
      // getResourceName turns the numeric id into a name of the form package:id/appbar, so the
      // exception text shows the layout entry rather than a bare integer.
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.ll_content;

    LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
    if (llContent == null) {
      id = R.id.ll_content;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.rv_content;

    // Only the widget is resolved here; the holder sets no adapter or layout manager on the
    // RecyclerView, so callers must supply both.
    RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
    if (rvContent == null) {
      id = R.id.rv_content;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.tl_top;

    // The generic result is cast to TabLayout on assignment, so a view of another class carrying
    // tl_top fails with ClassCastException instead of the missing-view error.
    TabLayout tlTop = ViewBindings.findChildViewById(rootView, id);
    if (tlTop == null) {
      id = R.id.tl_top;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.tv_cart;

    TextView tvCart = ViewBindings.findChildViewById(rootView, id);
    if (tvCart == null) {
      id = R.id.tv_cart;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      // Example: a layout lacking tv_date passes appbar through tv_cart, then throws with the name
      // of tv_date, and tv_diff_price and tv_instructions are never checked.
      id = R.id.tv_date;

    TextView tvDate = ViewBindings.findChildViewById(rootView, id);
    if (tvDate == null) {
      id = R.id.tv_date;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.tv_diff_price;

    TextView tvDiffPrice = ViewBindings.findChildViewById(rootView, id);
    if (tvDiffPrice == null) {
      id = R.id.tv_diff_price;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }
      id = R.id.tv_instructions;

    TextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
    if (tvInstructions == null) {
      id = R.id.tv_instructions;
      final String missingId =  rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);

    }

    // The root is cast only after all eight lookups succeed, so a layout whose root is some other
    // ViewGroup reports missing children first and a wrong root class last.
    return new ActivityCartPreferentialBinding((ConstraintLayout) rootView, appbar, llContent, rvContent, tlTop, tvCart, tvDate, tvDiffPrice, tvInstructions);
  }
}
