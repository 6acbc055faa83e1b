package com.torbenia.module.account.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.torbenia.module.account.user.R;
import com.torbenia.module.common.databinding.ItemCommonTitleBarBinding;

/**
 * A view binding for activities using the layout file {@code R.layout.activity_vip_info}
 */
public final class ActivityVipInfoBinding implements ViewBinding {
   /**
    * The root view of this binding.
    */
   @NonNull
   private final CoordinatorLayout rootView;

   /**
    * The appBar of this view binding.
    */
   @NonNull
   public final AppBarLayout appBar;

   /**
    * The currentLevel of this view binding.
    */
   @NonNull
   public final TextView currentLevel;

   /**
    * The titleBar of this view binding.
    */
   @NonNull
   public final ItemCommonTitleBarBinding titleBar;

   /**
    * The toolBar of this view binding.
    */
   @NonNull
   public final Toolbar toolBar;

   /**
    * The vipAvatar of this view binding.
    */
   @NonNull
   public final ImageView vipAvatar;

   /**
    * The vipCard of this view binding.
    */
   @NonNull
   public final ItemUserVipBinding vipCard;

   /**
    * The vipContentViewPager of this view binding.
    */
   @NonNull
   public final ViewPager2 vipContentViewPager;

   /**
    * The vipCurrentLevel of this view binding.
    */
   @NonNull
   public final TextView vipCurrentLevel;

   /**
    * The vipLevelBg of this view binding.
    */
   @NonNull
   public final View vipLevelBg;

   /**
    * The vipLevelImg of this view binding.
    */
   @NonNull
   public final ImageView vipLevelImg;

   /**
    * The vipLevelTag of this view binding.
    */
   @NonNull
   public final TextView vipLevelTag;

   /**
    * The vipLevelViewPager of this view binding.
    */
   @NonNull
   public final ViewPager2 vipLevelViewPager;

   private ActivityVipInfoBinding(@NonNull final CoordinatorLayout rootView,
                                  @NonNull final AppBarLayout appBar, @NonNull final TextView currentLevel,
                                  @NonNull final ItemCommonTitleBarBinding titleBar, @NonNull final Toolbar toolBar,
                                  @NonNull final ImageView vipAvatar, @NonNull final ItemUserVipBinding vipCard,
                                  @NonNull final ViewPager2 vipContentViewPager,
                                  @NonNull final TextView vipCurrentLevel, @NonNull final View vipLevelBg,
                                  @NonNull final ImageView vipLevelImg, @NonNull final TextView vipLevelTag,
                                  @NonNull final ViewPager2 vipLevelViewPager) {
      this.rootView = rootView;
      this.appBar = appBar;
      this.currentLevel = currentLevel;
      this.titleBar = titleBar;
      this.toolBar = toolBar;
      this.vipAvatar = vipAvatar;
      this.vipCard = vipCard;
      this.vipContentViewPager = vipContentViewPager;
      this.vipCurrentLevel = vipCurrentLevel;
      this.vipLevelBg = vipLevelBg;
      this.vipLevelImg = vipLevelImg;
      this.vipLevelTag = vipLevelTag;
      this.vipLevelViewPager = vipLevelViewPager;
   }

   @Override
   @NonNull
   public CoordinatorLayout getRoot() {
      return rootView;
   }

   /**
    * Create a new view binding for binding views using the layout.
    * @param inflater layout inflater for the layout.
    * @return a new binding for the layout.
    */
   @NonNull
   public static ActivityVipInfoBinding inflate(@NonNull final LayoutInflater inflater) {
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
   public static ActivityVipInfoBinding inflate(@NonNull final LayoutInflater inflater,
                                                @Nullable final ViewGroup parent, final boolean attachToParent) {
      final View root = inflater.inflate(R.layout.activity_vip_info, parent, false);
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
   public static ActivityVipInfoBinding bind(@NonNull final View rootView) {
      int id = R.id.appBar;
      final AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      id = R.id.currentLevel;
      final TextView currentLevel = ViewBindings.findChildViewById(rootView, id);
      if (currentLevel == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      id = R.id.titleBar;
      final View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      final ItemCommonTitleBarBinding titleBar = ItemCommonTitleBarBinding.bind(titleBarView);

      id = R.id.toolBar;
      final Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      id = R.id.vipAvatar;
      final ImageView vipAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vipAvatar == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      id = R.id.vipCard;
      final View vipCardView = ViewBindings.findChildViewById(rootView, id);
      if (vipCardView == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      final ItemUserVipBinding vipCard = ItemUserVipBinding.bind(vipCardView);

      id = R.id.vipContentViewPager;
      final ViewPager2 vipContentViewPager = ViewBindings.findChildViewById(rootView, id);
      if (vipContentViewPager == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      id = R.id.vipCurrentLevel;
      final TextView vipCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (vipCurrentLevel == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      id = R.id.vipLevelBg;
      final View vipLevelBg = ViewBindings.findChildViewById(rootView, id);
      if (vipLevelBg == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      id = R.id.vipLevelImg;
      final ImageView vipLevelImg = ViewBindings.findChildViewById(rootView, id);
      if (vipLevelImg == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      id = R.id.vipLevelTag;
      final TextView vipLevelTag = ViewBindings.findChildViewById(rootView, id);
      if (vipLevelTag == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      id = R.id.vipLevelViewPager;
      final ViewPager2 vipLevelViewPager = ViewBindings.findChildViewById(rootView, id);
      if (vipLevelViewPager == null) {
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      return new ActivityVipInfoBinding((CoordinatorLayout) rootView, appBar, currentLevel, titleBar, toolBar,
              vipAvatar, vipCard, vipContentViewPager, vipCurrentLevel, vipLevelBg, vipLevelImg, vipLevelTag,
              vipLevelViewPager);
   }
}
