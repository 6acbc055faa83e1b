/*
 * Binds the item_product_details_goods_price layout: a ConstraintLayout root that also serves as
 * clPrice, with a price text and a reference price text inside. inflate builds the tree and calls
 * bind, which checks both texts and returns the binding or throws naming the missing id.
 * ItemProductDetailsGoodsBinding obtains its includePrice field by calling bind on the included
 * view.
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

public final class ItemProductDetailsGoodsPriceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind fills it by casting the root rather than searching for a
     * child.
     */
    @NonNull
    public final ConstraintLayout clPrice;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvReferencePrice;

    private ItemProductDetailsGoodsPriceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clPrice, @NonNull TextView tvPrice, @NonNull TextView tvReferencePrice) {
        this.rootView = rootView;
        this.clPrice = clPrice;
        this.tvPrice = tvPrice;
        this.tvReferencePrice = tvReferencePrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductDetailsGoodsPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductDetailsGoodsPriceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product_details_goods_price, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductDetailsGoodsPriceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The root cast comes first and needs no id, so a root of the wrong type fails with
        // ClassCastException before any lookup. The lookups then check tv_price before
        // tv_reference_price.
        missingId: {
            ConstraintLayout clPrice = (ConstraintLayout) rootView;

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_reference_price;
            TextView tvReferencePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvReferencePrice == null) {
                break missingId;
            }

            return new ItemProductDetailsGoodsPriceBinding((ConstraintLayout) rootView, clPrice, tvPrice,
                    tvReferencePrice);
        }
        // id still holds the last id tried, so the message names the first missing text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
