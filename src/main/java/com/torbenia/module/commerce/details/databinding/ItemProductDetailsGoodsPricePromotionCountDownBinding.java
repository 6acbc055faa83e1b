/*
 * Binds the item_product_details_goods_price_promotion_count_down layout. Its ConstraintLayout
 * root, also held as clPricePromotion, contains a nested clCountdown container, a reminder text,
 * hour, minute and second texts, a plain view_countdown View and the view_minutes and view_seconds
 * texts. inflate builds the tree and calls bind, which checks eight children in a fixed order. It
 * constructs the binding only when each exists, and otherwise throws with the first missing id.
 * ItemProductDetailsGoodsBinding calls bind on its include_countdown view to fill
 * includeCountdown.
 */
package com.torbenia.module.commerce.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.commerce.details.R;

public final class ItemProductDetailsGoodsPricePromotionCountDownBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A child found by id below the root, unlike clPricePromotion, which is the root itself.
     */
    @NonNull
    public final ConstraintLayout clCountdown;

    @NonNull
    public final ConstraintLayout clPricePromotion;

    @NonNull
    public final TextView tvCountdownReminder;

    @NonNull
    public final TextView tvHours;

    @NonNull
    public final TextView tvMinutes;

    @NonNull
    public final TextView tvSeconds;

    /**
     * Typed only as View, so any view class under view_countdown satisfies bind.
     */
    @NonNull
    public final View viewCountdown;

    /**
     * Must be a TextView in the layout, or the assignment in bind throws ClassCastException; the
     * same holds for viewSeconds.
     */
    @NonNull
    public final TextView viewMinutes;

    @NonNull
    public final TextView viewSeconds;

    private ItemProductDetailsGoodsPricePromotionCountDownBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clCountdown, @NonNull ConstraintLayout clPricePromotion,
            @NonNull TextView tvCountdownReminder, @NonNull TextView tvHours, @NonNull TextView tvMinutes,
            @NonNull TextView tvSeconds, @NonNull View viewCountdown, @NonNull TextView viewMinutes,
            @NonNull TextView viewSeconds) {
        this.rootView = rootView;
        this.clCountdown = clCountdown;
        this.clPricePromotion = clPricePromotion;
        this.tvCountdownReminder = tvCountdownReminder;
        this.tvHours = tvHours;
        this.tvMinutes = tvMinutes;
        this.tvSeconds = tvSeconds;
        this.viewCountdown = viewCountdown;
        this.viewMinutes = viewMinutes;
        this.viewSeconds = viewSeconds;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductDetailsGoodsPricePromotionCountDownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true; bind always receives the inflated root.
     */
    @NonNull
    public static ItemProductDetailsGoodsPricePromotionCountDownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product_details_goods_price_promotion_count_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductDetailsGoodsPricePromotionCountDownBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // cl_countdown is checked first and the root cast follows, so a missing clCountdown is
        // reported before the root's type is tested.
        missingId: {
            id = R.id.cl_countdown;
            ConstraintLayout clCountdown = ViewBindings.findChildViewById(rootView, id);
            if (clCountdown == null) {
                break missingId;
            }

            // No id is needed for the root; a root that is not a ConstraintLayout throws
            // ClassCastException here.
            ConstraintLayout clPricePromotion = (ConstraintLayout) rootView;

            id = R.id.tv_countdown_reminder;
            TextView tvCountdownReminder = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdownReminder == null) {
                break missingId;
            }

            id = R.id.tv_hours;
            TextView tvHours = ViewBindings.findChildViewById(rootView, id);
            if (tvHours == null) {
                break missingId;
            }

            id = R.id.tv_minutes;
            TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
            if (tvMinutes == null) {
                break missingId;
            }

            id = R.id.tv_seconds;
            TextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
            if (tvSeconds == null) {
                break missingId;
            }

            id = R.id.view_countdown;
            // A null here means no view_countdown exists below the root; since any View type is
            // accepted, only absence can fail this step.
            View viewCountdown = ViewBindings.findChildViewById(rootView, id);
            if (viewCountdown == null) {
                break missingId;
            }

            id = R.id.view_minutes;
            TextView viewMinutes = ViewBindings.findChildViewById(rootView, id);
            if (viewMinutes == null) {
                break missingId;
            }

            id = R.id.view_seconds;
            TextView viewSeconds = ViewBindings.findChildViewById(rootView, id);
            if (viewSeconds == null) {
                break missingId;
            }

            return new ItemProductDetailsGoodsPricePromotionCountDownBinding((ConstraintLayout) rootView, clCountdown,
                    clPricePromotion, tvCountdownReminder, tvHours, tvMinutes, tvSeconds, viewCountdown, viewMinutes,
                    viewSeconds);
        }
        // id holds the id being looked up at the break, so with tv_minutes and tv_seconds both
        // missing the message ends in id/tv_minutes.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
