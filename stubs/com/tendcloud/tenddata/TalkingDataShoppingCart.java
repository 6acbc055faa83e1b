package com.tendcloud.tenddata;

/**
 * Stand-in for TalkingData's TalkingDataShoppingCart (the TalkingData SDK isn't served): accepts the items of
 * a cart view; nothing is sent.
 */
public class TalkingDataShoppingCart {

    private TalkingDataShoppingCart() {
    }

    public static TalkingDataShoppingCart createShoppingCart() {
        return new TalkingDataShoppingCart();
    }

    public TalkingDataShoppingCart addItem(String itemId, String category, String name, int unitPrice, int amount) {
        // Ignores its arguments and keeps no items in this stub, unlike TalkingData, which adds
        // each item to the cart.
        return this;
    }
}
