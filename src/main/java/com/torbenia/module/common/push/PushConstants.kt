/*
 * Holds compile-time constants for vendor push channels, plus the key under which a message's URL
 * is stored in its extras.
 */
package com.torbenia.module.common.push

/**
 * 推送常量
 *
 */
class PushConstants {


    companion object{
        //小米推送
        const val MI_ID: String = ""

        const val MI_KEY: String = ""

        //魅族推送
        const val MEI_ZU_KEY: String = ""

        const val MEI_ZU_ID: String = ""


        //OPPO推送
        const val OPPO_KEY: String = ""
        const val OPPO_SECRET: String = ""


        //消息数据
        const val MESSAGE_URL: String = "url"

    }


}
