/*
 * Binds the news item layout, a LinearLayout root with a title, a second text view, a ViewPager
 * and an IndicatorView. inflate inflates the layout resource without attaching it, adds the root
 * to parent when asked, and calls bind. bind may also be called directly on an existing view of
 * this layout. bind searches the four children by id and either returns a binding with all fields
 * set or throws naming the missing id.
 */
package com.torbenia.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.torbenia.module.common.ui.widget.IndicatorView;
import com.torbenia.module.main.R;

public final class ViewRecycleviewNewsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final ViewPager newsVp;

  @NonNull
  public final TextView titleTv;

  private ViewRecycleviewNewsItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorView indicatorView, @NonNull TextView moreTv, @NonNull ViewPager newsVp,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.moreTv = moreTv;
    this.newsVp = newsVp;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecycleviewNewsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecycleviewNewsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the root's layout params while the
    // call still returns the root itself.
    View root = inflater.inflate(R.layout.view_recycleview_news_item_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecycleviewNewsItemLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that was not found.
    int id;
    // A break from any check jumps past the return to the throw below, carrying the id of the view
    // that was not found.
    missingId: {
      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.moreTv;
      TextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.newsVp;
      ViewPager newsVp = ViewBindings.findChildViewById(rootView, id);
      if (newsVp == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ViewRecycleviewNewsItemLayoutBinding((LinearLayout) rootView, indicatorView,
          moreTv, newsVp, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name. When moreTv is absent, for
    // example, the name ends in id/moreTv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
