package com.tendcloud.tenddata;

/**
 * Stand-in for TalkingData's TalkingDataOrder (the TalkingData SDK isn't served): accepts an order and its
 * items; nothing is sent.
 */
public class TalkingDataOrder {

    private TalkingDataOrder() {
    }

    public static TalkingDataOrder createOrder(String orderId, int total, String currencyType) {
        return new TalkingDataOrder();
    }

    public TalkingDataOrder addItem(String itemId, String category, String name, int unitPrice, int amount) {
        return this;
    }
}
