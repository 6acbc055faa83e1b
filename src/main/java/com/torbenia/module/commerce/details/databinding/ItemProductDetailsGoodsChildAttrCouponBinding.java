/*
 * Binds the item_product_details_goods_child_attr_coupon layout, whose only required child is the
 * tv_content text below a ConstraintLayout root. inflate creates the tree and hands it to bind,
 * which either returns the binding or throws.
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

public final class ItemProductDetailsGoodsChildAttrCouponBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvContent;

    private ItemProductDetailsGoodsChildAttrCouponBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductDetailsGoodsChildAttrCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Parent, if given, only supplies layout params during inflation. It must be non-null when
     * attachToParent is true, because addView is called on it.
     */
    @NonNull
    public static ItemProductDetailsGoodsChildAttrCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product_details_goods_child_attr_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductDetailsGoodsChildAttrCouponBinding bind(@NonNull View rootView) {
        // With a single required view, a plain if stands in for the labeled block used by the
        // larger bindings. The failure message has the same form, naming tv_content by its full
        // resource name.
        int id = R.id.tv_content;
        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root that is not a ConstraintLayout throws ClassCastException here, after the child
        // was found.
        return new ItemProductDetailsGoodsChildAttrCouponBinding((ConstraintLayout) rootView, tvContent);
    }
}
