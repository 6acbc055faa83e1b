package com.torbenia.module.account.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbenia.module.account.user.R;

import java.util.Objects;

/**
 * A view binding for activities using the layout file {@code R.layout.activity_test}
 */
public final class ActivityTestBinding implements ViewBinding {
   /**
    * The root view of this view binding.
    */
   @NonNull
   private final FrameLayout rootView;

   /**
    * The flContent of this binding.
    */
   @NonNull
   public final FrameLayout flContent;

   private ActivityTestBinding(@NonNull final FrameLayout rootView, @NonNull final FrameLayout flContent) {
      this.rootView = rootView;
      this.flContent = flContent;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   /**
    * Create a new view binding for binding views using the layout.
    * @param inflater layout inflater for the layout.
    * @return a new binding for the layout.
    */
   @NonNull
   public static ActivityTestBinding inflate(@NonNull final LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * Create a new view binding for binding views using the layout.
    * @param inflater layout inflater for the layout.
    * @param parent optional parent view to attach the layout.
    * @param attachToParent the parent view attaching option.
    * @return a new binding for the layout.
    */
   @NonNull
   public static ActivityTestBinding inflate(@NonNull final LayoutInflater inflater,
                                             @Nullable final ViewGroup parent, final boolean attachToParent) {
      final View root = inflater.inflate(R.layout.activity_test, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
    }

   /**
    * Bind the layout with the given view.
    * @param rootView view of the layout.
    * @return the layout binding for the layout.
    */
   @NonNull
   public static ActivityTestBinding bind(@NonNull final View rootView) {
      Objects.requireNonNull(rootView, "rootView");
      final FrameLayout flContent = (FrameLayout) rootView;

      return new ActivityTestBinding((FrameLayout) rootView, flContent);
   }
}
