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
 * A view binding for activities using the layout file {@code R.layout.activity_operation_history_list}
 */
public final class ActivityOperationHistoryListBinding implements ViewBinding {
   /**
    * The root view of this binding.
    */
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * The operationRv of this view binding.
    */
   @NonNull
   public final RecyclerView operationRv;

   private ActivityOperationHistoryListBinding(@NonNull final ConstraintLayout rootView,
                                               @NonNull final RecyclerView operationRv) {
      this.rootView = rootView;
      this.operationRv = operationRv;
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
   public static ActivityOperationHistoryListBinding inflate(@NonNull final LayoutInflater inflater) {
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
   public static ActivityOperationHistoryListBinding inflate(@NonNull final LayoutInflater inflater,
                                                             @Nullable final ViewGroup parent, final boolean attachToParent) {
      final View root = inflater.inflate(R.layout.activity_operation_history_list, parent, false);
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
   public static ActivityOperationHistoryListBinding bind(@NonNull final View rootView) {
      final int id = R.id.operationRv;
      final RecyclerView operationRv = ViewBindings.findChildViewById(rootView, id);
      if (operationRv == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      return new ActivityOperationHistoryListBinding((ConstraintLayout) rootView, operationRv);
   }
}
