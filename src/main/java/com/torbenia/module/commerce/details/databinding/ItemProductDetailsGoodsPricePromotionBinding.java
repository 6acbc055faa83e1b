/*
 * Binds the item_product_details_goods_price_promotion layout: a ConstraintLayout root, exposed
 * again as clPricePromotion, containing line, promotion and rate texts. inflate creates the tree
 * and passes it to bind. bind checks the three texts in that order and either builds the binding
 * or throws with the first absent id. ItemProductDetailsGoodsBinding calls bind on its
 * include_price_promotion view to fill includePricePromotion, so a gap here aborts that outer bind
 * too.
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

public final class ItemProductDetailsGoodsPricePromotionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the root itself, not to a child with its own id.
     */
    @NonNull
    public final ConstraintLayout clPricePromotion;

    @NonNull
    public final TextView tvPriceLine;

    @NonNull
    public final TextView tvPricePromotion;

    @NonNull
    public final TextView tvRate;

    private ItemProductDetailsGoodsPricePromotionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clPricePromotion, @NonNull TextView tvPriceLine,
            @NonNull TextView tvPricePromotion, @NonNull TextView tvRate) {
        this.rootView = rootView;
        this.clPricePromotion = clPricePromotion;
        this.tvPriceLine = tvPriceLine;
        this.tvPricePromotion = tvPricePromotion;
        this.tvRate = tvRate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductDetailsGoodsPricePromotionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true. The inflater never attaches, so the
     * addView below is the only attach.
     */
    @NonNull
    public static ItemProductDetailsGoodsPricePromotionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product_details_goods_price_promotion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductDetailsGoodsPricePromotionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Checks run as tv_price_line, tv_price_promotion, then tv_rate; with only tv_rate
        // present, the message names tv_price_line.
        missingId: {
            ConstraintLayout clPricePromotion = (ConstraintLayout) rootView;

            id = R.id.tv_price_line;
            TextView tvPriceLine = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceLine == null) {
                break missingId;
            }

            id = R.id.tv_price_promotion;
            TextView tvPricePromotion = ViewBindings.findChildViewById(rootView, id);
            if (tvPricePromotion == null) {
                break missingId;
            }

            id = R.id.tv_rate;
            TextView tvRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRate == null) {
                break missingId;
            }

            return new ItemProductDetailsGoodsPricePromotionBinding((ConstraintLayout) rootView, clPricePromotion,
                    tvPriceLine, tvPricePromotion, tvRate);
        }
        // The name comes from the id kept at the break, for instance a string ending in id/tv_rate
        // when only the rate text is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
