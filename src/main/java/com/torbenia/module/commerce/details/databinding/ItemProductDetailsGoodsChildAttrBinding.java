/*
 * Binds the item_product_details_goods_child_attr layout: an arrow image, a title text and a
 * NoTouchRecyclerView for content, below a ConstraintLayout root. inflate creates the tree and
 * calls bind, which looks up the three children in order and either builds the binding or throws
 * naming the first missing id.
 */
package com.torbenia.module.commerce.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.commerce.details.NoTouchRecyclerView;
import com.torbenia.module.commerce.details.R;

public final class ItemProductDetailsGoodsChildAttrBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    /**
     * Typed as NoTouchRecyclerView, so the layout's rv_content must be that class; a plain
     * RecyclerView under this id makes bind fail with ClassCastException.
     */
    @NonNull
    public final NoTouchRecyclerView rvContent;

    @NonNull
    public final TextView tvTitle;

    private ItemProductDetailsGoodsChildAttrBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
            @NonNull NoTouchRecyclerView rvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.rvContent = rvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductDetailsGoodsChildAttrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the parent must be non-null. Inflation never attaches by itself,
     * so the returned binding's root is always the inflated view.
     */
    @NonNull
    public static ItemProductDetailsGoodsChildAttrBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product_details_goods_child_attr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductDetailsGoodsChildAttrBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each search, so the exception after the block names the first absent
        // view, for example tv_title when the arrow and content exist.
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.rv_content;
            NoTouchRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only here; a root of another type throws ClassCastException after
            // all three children were found.
            return new ItemProductDetailsGoodsChildAttrBinding((ConstraintLayout) rootView, ivArrow, rvContent,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
