package com.torbenia.module.account.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.account.user.R;

/**
 * A view binding for dialogs using the layout file {@code R.layout.dialog_campaigns_filter_item}
 */
public final class DialogCampaignsFilterItemBinding implements ViewBinding {
   /**
    * The root view of this binding.
    */
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * The selectText of this view binding.
    */
   @NonNull
   public final TextView selectText;

   private DialogCampaignsFilterItemBinding(@NonNull final ConstraintLayout rootView,
                                            @NonNull final TextView selectText) {
      this.rootView = rootView;
      this.selectText = selectText;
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
   public static DialogCampaignsFilterItemBinding inflate(@NonNull final LayoutInflater inflater) {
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
   public static DialogCampaignsFilterItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                          @Nullable final ViewGroup parent, final boolean attachToParent) {
      final View root = inflater.inflate(R.layout.dialog_campaigns_filter_item, parent, false);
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
   public static DialogCampaignsFilterItemBinding bind(@NonNull final View rootView) {
      final int id = R.id.selectText;
      final TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      return new DialogCampaignsFilterItemBinding((ConstraintLayout) rootView, selectText);
   }
}
