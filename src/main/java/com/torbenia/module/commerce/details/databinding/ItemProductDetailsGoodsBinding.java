/*
 * Holds direct references to the views of the item_product_details_goods layout, so callers reach
 * them without repeated lookups. inflate builds the view tree and hands its root to bind. bind
 * resolves each required id below that root, wraps the three included layouts in their own binding
 * classes and passes everything to the private constructor. A missing id stops bind with a
 * NullPointerException naming that id, so a returned instance has every field set. Beyond these
 * final references the object keeps no state.
 */
package com.torbenia.module.commerce.details.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenia.module.commerce.details.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class ItemProductDetailsGoodsBinding implements ViewBinding {
    /**
     * The layout's top-level view, returned by getRoot; the cast in bind requires it to be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Banner banner;

    /**
     * Refers to the same object as rootView, because bind fills it by casting the root rather than
     * searching for a child; it is not the clCountdown inside includeCountdown.
     */
    @NonNull
    public final ConstraintLayout clCountdown;

    @NonNull
    public final FrameLayout flPrice;

    /**
     * Built by that class's own bind on the included view, so its fields have already passed that
     * class's checks when this instance exists.
     */
    @NonNull
    public final ItemProductDetailsGoodsPricePromotionCountDownBinding includeCountdown;

    @NonNull
    public final ItemProductDetailsGoodsPriceBinding includePrice;

    @NonNull
    public final ItemProductDetailsGoodsPricePromotionBinding includePricePromotion;

    @NonNull
    public final RectangleIndicator indicator;

    @NonNull
    public final RecyclerView rvItem;

    @NonNull
    public final RecyclerView rvTags;

    @NonNull
    public final TextView tvBrand;

    @NonNull
    public final TextView tvFunction;

    @NonNull
    public final TextView tvNoPrice;

    @NonNull
    public final TextView tvPurchaseOfPrice;

    @NonNull
    public final TextView tvRemoved;

    /**
     * Private so instances come only through bind, which has already checked that every argument
     * was found.
     */
    private ItemProductDetailsGoodsBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
            @NonNull ConstraintLayout clCountdown, @NonNull FrameLayout flPrice,
            @NonNull ItemProductDetailsGoodsPricePromotionCountDownBinding includeCountdown,
            @NonNull ItemProductDetailsGoodsPriceBinding includePrice,
            @NonNull ItemProductDetailsGoodsPricePromotionBinding includePricePromotion,
            @NonNull RectangleIndicator indicator, @NonNull RecyclerView rvItem, @NonNull RecyclerView rvTags,
            @NonNull TextView tvBrand, @NonNull TextView tvFunction, @NonNull TextView tvNoPrice,
            @NonNull TextView tvPurchaseOfPrice, @NonNull TextView tvRemoved) {
        this.rootView = rootView;
        this.banner = banner;
        this.clCountdown = clCountdown;
        this.flPrice = flPrice;
        this.includeCountdown = includeCountdown;
        this.includePrice = includePrice;
        this.includePricePromotion = includePricePromotion;
        this.indicator = indicator;
        this.rvItem = rvItem;
        this.rvTags = rvTags;
        this.tvBrand = tvBrand;
        this.tvFunction = tvFunction;
        this.tvNoPrice = tvNoPrice;
        this.tvPurchaseOfPrice = tvPurchaseOfPrice;
        this.tvRemoved = tvRemoved;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductDetailsGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never told to attach, so the root is what gets bound either way, while
     * passing parent still lets it build layout params from that container. When attachToParent is
     * true the parent must be non-null, since addView is called on it directly.
     */
    @NonNull
    public static ItemProductDetailsGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_product_details_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductDetailsGoodsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each search, so a break out of this labeled block leaves id on the
        // first view found missing; with both tv_brand and tv_removed absent, the message names
        // tv_brand.
        missingId: {
            id = R.id.banner;
            // The lookup returns null for an absent id; a view with this id but of another type
            // fails with ClassCastException at this assignment instead.
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            // No lookup here because the root itself is the countdown container; a root that is
            // not a ConstraintLayout throws ClassCastException.
            ConstraintLayout clCountdown = (ConstraintLayout) rootView;

            id = R.id.fl_price;
            FrameLayout flPrice = ViewBindings.findChildViewById(rootView, id);
            if (flPrice == null) {
                break missingId;
            }

            id = R.id.include_countdown;
            View includeCountdown = ViewBindings.findChildViewById(rootView, id);
            if (includeCountdown == null) {
                break missingId;
            }
            // The nested bind runs before later ids are checked, so a view missing inside the
            // included layout throws from that class with its own id, ahead of any gap further
            // down.
            ItemProductDetailsGoodsPricePromotionCountDownBinding binding_includeCountdown = ItemProductDetailsGoodsPricePromotionCountDownBinding.bind(includeCountdown);

            id = R.id.include_price;
            View includePrice = ViewBindings.findChildViewById(rootView, id);
            if (includePrice == null) {
                break missingId;
            }
            ItemProductDetailsGoodsPriceBinding binding_includePrice = ItemProductDetailsGoodsPriceBinding.bind(includePrice);

            id = R.id.include_price_promotion;
            View includePricePromotion = ViewBindings.findChildViewById(rootView, id);
            if (includePricePromotion == null) {
                break missingId;
            }
            ItemProductDetailsGoodsPricePromotionBinding binding_includePricePromotion = ItemProductDetailsGoodsPricePromotionBinding.bind(includePricePromotion);

            id = R.id.indicator;
            RectangleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.rv_item;
            RecyclerView rvItem = ViewBindings.findChildViewById(rootView, id);
            if (rvItem == null) {
                break missingId;
            }

            id = R.id.rv_tags;
            RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
            if (rvTags == null) {
                break missingId;
            }

            id = R.id.tv_brand;
            TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
            if (tvBrand == null) {
                break missingId;
            }

            id = R.id.tv_function;
            TextView tvFunction = ViewBindings.findChildViewById(rootView, id);
            if (tvFunction == null) {
                break missingId;
            }

            id = R.id.tv_no_price;
            TextView tvNoPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvNoPrice == null) {
                break missingId;
            }

            id = R.id.tv_purchase_of_price;
            TextView tvPurchaseOfPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPurchaseOfPrice == null) {
                break missingId;
            }

            id = R.id.tv_removed;
            TextView tvRemoved = ViewBindings.findChildViewById(rootView, id);
            if (tvRemoved == null) {
                break missingId;
            }

            return new ItemProductDetailsGoodsBinding((ConstraintLayout) rootView, banner, clCountdown, flPrice,
                    binding_includeCountdown, binding_includePrice, binding_includePricePromotion, indicator, rvItem,
                    rvTags, tvBrand, tvFunction, tvNoPrice, tvPurchaseOfPrice, tvRemoved);
        }
        // getResourceName gives the full package:type/entry name, so a missing tv_brand yields a
        // message ending in id/tv_brand; this String may share the label's name because Java keeps
        // labels in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
