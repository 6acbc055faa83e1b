/*
 * Binds the item_product_details_info_common layout, a ConstraintLayout root holding a title text
 * and an item RecyclerView. inflate builds the tree and hands it to bind. bind resolves both
 * children and returns the binding only when each exists, otherwise throwing a
 * NullPointerException naming the first missing id.
 */
package com.torbenia.module.commerce.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.commerce.details.R;

public final class ItemProductDetailsInfoCommonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvItem;

    @NonNull
    public final TextView tvTitle;

    private ItemProductDetailsInfoCommonBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvItem, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rvItem = rvItem;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductDetailsInfoCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true; the root is bound whether or not it
     * gets attached.
     */
    @NonNull
    public static ItemProductDetailsInfoCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product_details_info_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductDetailsInfoCommonBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // rv_item is checked before tv_title, so when both are missing the message names rv_item.
        missingId: {
            id = R.id.rv_item;
            RecyclerView rvItem = ViewBindings.findChildViewById(rootView, id);
            if (rvItem == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only here, after both lookups, so a root of another type throws
            // ClassCastException.
            return new ItemProductDetailsInfoCommonBinding((ConstraintLayout) rootView, rvItem, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
