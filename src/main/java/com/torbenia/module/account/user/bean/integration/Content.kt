/*
 * Builds the fixed help text for the points programme as four entries: what the points are,
 * earning them through spending, earning them through activities, and how to spend them.
 */
package com.torbenia.module.account.user.bean.integration

/**
 * Each call returns a fresh ArrayList exposed as a read-only List, and no entry sets childContent,
 * so every entry keeps the empty default.
 */
fun defaultDescList(): List<IntegrationDesc> {
    return ArrayList<IntegrationDesc>().apply {
        add(
            IntegrationDesc(
                title = "什么是話梅积分？",
                content = "話梅是話梅会员专属的积分标志，可以通过消费和各种会员活动获取，" +
                        "并在話梅所有线下门店及线上商城享受相应权益。"
            )
        )
        // The text states a 10-per-10-yuan rate, but nothing here computes points from it.
        add(
            IntegrationDesc(
                title = "消费获取話梅积分",
                content = "注册成为話梅会员，即可在話梅所有线下门店及官方小程序商城享受消费得話梅积分奖励。" +
                        "每消费10元可获得10颗話梅。当订单发生（部分）退款，实际获得的話梅数量会相应扣减。" +
                        "线上订单当状态为“已完成”后，話梅才会到账。"
            )
        )
        add(
            IntegrationDesc(
                title = "活动获取話梅积分",
                content = "話梅会员可通过参加会员活动获得相应話梅奖励，会员具体可获得的話梅数量以" +
                        "最终实际获得为准，如有任何疑问可咨询官方客服。"
            )
        )
        add(
            IntegrationDesc(
                title = "如何使用話梅积分？",
                content = "話梅可用于在話梅所有线下门店及线上商城结账时享受积分抵扣，并可以用于兑换专属积分商品。"
            )
        )
    }
}
