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

/**
 * A view binding for dialogs using the layout file {@code R.layout.dialog_campaigns_filter}
 */
public final class DialogCampaignsFilterBinding implements ViewBinding {
   /**
    * The root view of this binding.
    */
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * The selectRv of this binding.
    */
   @NonNull
   public final RecyclerView selectRv;

   /**
    * The selectShadow of this view binding.
    */
   @NonNull
   public final View selectShadow;

   private DialogCampaignsFilterBinding(@NonNull final ConstraintLayout rootView,
                                        @NonNull final RecyclerView selectRv, @NonNull final View selectShadow) {
      this.rootView = rootView;
      this.selectRv = selectRv;
      this.selectShadow = selectShadow;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   /**
    * Create a new view binding for binding views using the layout.
    * @param inflater layout inflater for the layout.
    * @return a new binding for the layout.
    */
   @NonNull
   public static DialogCampaignsFilterBinding inflate(@NonNull final LayoutInflater inflater) {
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
   public static DialogCampaignsFilterBinding inflate(@NonNull final LayoutInflater inflater,
                                                      @Nullable final ViewGroup parent, final boolean attachToParent) {
      final View root = inflater.inflate(R.layout.dialog_campaigns_filter, parent, false);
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
   public static DialogCampaignsFilterBinding bind(@NonNull final View rootView) {
      int id = R.id.selectRv;
      final RecyclerView selectRv = ViewBindings.findChildViewById(rootView, id);
      if (selectRv == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      id = R.id.selectShadow;
      final View selectShadow = ViewBindings.findChildViewById(rootView, id);
      if (selectShadow == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      return new DialogCampaignsFilterBinding((ConstraintLayout) rootView, selectRv, selectShadow);
   }
}
