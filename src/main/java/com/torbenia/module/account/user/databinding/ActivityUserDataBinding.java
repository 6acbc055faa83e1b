package com.torbenia.module.account.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.account.user.R;

/**
 * A view binding for activities using the layout file {@code R.layout.activity_user_data}
 */
public final class ActivityUserDataBinding implements ViewBinding {
   /**
    * The root view of this binding.
    */
   @NonNull
   private final LinearLayout rootView;

   /**
    * The etNicknameInput of this view binding.
    */
   @NonNull
   public final EditText etNicknameInput;

   /**
    * The guidelineStart of this view binding.
    */
   @NonNull
   public final Guideline guidelineStart;

   /**
    * The ivAvatar of this binding.
    */
   @NonNull
   public final ImageView ivAvatar;

   /**
    * The rbMan of this view binding.
    */
   @NonNull
   public final RadioButton rbMan;

   /**
    * The rbWoman of this binding.
    */
   @NonNull
   public final RadioButton rbWoman;

   /**
    * The rgGender of this view binding.
    */
   @NonNull
   public final RadioGroup rgGender;

   /**
    * The tvBirthday of this binding.
    */
   @NonNull
   public final TextView tvBirthday;

   /**
    * The tvBirthdayInput of this view binding.
    */
   @NonNull
   public final TextView tvBirthdayInput;

   /**
    * The tvGender of this binding.
    */
   @NonNull
   public final TextView tvGender;

   /**
    * The tvNickname of this view binding.
    */
   @NonNull
   public final TextView tvNickname;

   /**
    * The tvSubmit of this binding.
    */
   @NonNull
   public final TextView tvSubmit;

   /**
    * The viewBirthday of this binding.
    */
   @NonNull
   public final View viewBirthday;

   /**
    * The viewNickname of this view binding.
    */
   @NonNull
   public final View viewNickname;

   private ActivityUserDataBinding(@NonNull final LinearLayout rootView, @NonNull final EditText etNicknameInput,
                                   @NonNull final Guideline guidelineStart, @NonNull final ImageView ivAvatar,
                                   @NonNull final RadioButton rbMan, @NonNull final RadioButton rbWoman,
                                   @NonNull final RadioGroup rgGender, @NonNull final TextView tvBirthday,
                                   @NonNull final TextView tvBirthdayInput, @NonNull final TextView tvGender,
                                   @NonNull final TextView tvNickname, @NonNull final TextView tvSubmit,
                                   @NonNull final View viewBirthday, @NonNull final View viewNickname) {
      this.rootView = rootView;
      this.etNicknameInput = etNicknameInput;
      this.guidelineStart = guidelineStart;
      this.ivAvatar = ivAvatar;
      this.rbMan = rbMan;
      this.rbWoman = rbWoman;
      this.rgGender = rgGender;
      this.tvBirthday = tvBirthday;
      this.tvBirthdayInput = tvBirthdayInput;
      this.tvGender = tvGender;
      this.tvNickname = tvNickname;
      this.tvSubmit = tvSubmit;
      this.viewBirthday = viewBirthday;
      this.viewNickname = viewNickname;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   /**
    * Create a new view binding for binding views using the layout.
    * @param inflater layout inflater for the layout.
    * @return a new binding for the layout.
    */
   @NonNull
   public static ActivityUserDataBinding inflate(@NonNull final LayoutInflater inflater) {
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
   public static ActivityUserDataBinding inflate(@NonNull final LayoutInflater inflater,
                                                 @Nullable final ViewGroup parent, final boolean attachToParent) {
      final View root = inflater.inflate(R.layout.activity_user_data, parent, false);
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
   public static ActivityUserDataBinding bind(@NonNull final View rootView) {
      int id = R.id.et_nickname_input;
      final EditText etNicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (etNicknameInput == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      id = R.id.guideline_start;
      final Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      id = R.id.iv_avatar;
      final ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      id = R.id.rb_man;
      final RadioButton rbMan = ViewBindings.findChildViewById(rootView, id);
      if (rbMan == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      id = R.id.rb_woman;
      final RadioButton rbWoman = ViewBindings.findChildViewById(rootView, id);
      if (rbWoman == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      id = R.id.rg_gender;
      final RadioGroup rgGender = ViewBindings.findChildViewById(rootView, id);
      if (rgGender == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      id = R.id.tv_birthday;
      final TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      id = R.id.tv_birthday_input;
      final TextView tvBirthdayInput = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayInput == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      id = R.id.tv_gender;
      final TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      id = R.id.tv_nickname;
      final TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      id = R.id.tv_submit;
      final TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      id = R.id.view_birthday;
      final View viewBirthday = ViewBindings.findChildViewById(rootView, id);
      if (viewBirthday == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      id = R.id.view_nickname;
      final View viewNickname = ViewBindings.findChildViewById(rootView, id);
      if (viewNickname == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      return new ActivityUserDataBinding((LinearLayout) rootView, etNicknameInput, guidelineStart, ivAvatar, rbMan,
              rbWoman, rgGender, tvBirthday, tvBirthdayInput, tvGender, tvNickname, tvSubmit, viewBirthday,
              viewNickname);
   }
}
