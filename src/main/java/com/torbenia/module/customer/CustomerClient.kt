/*
 * Wraps the Udesk chat SDK in a singleton that holds one shared UdeskConfig.Builder, which is
 * styled once when the object is first used. init registers the account keys with the SDK. Each
 * launch call then fetches the current user through UserInfoProxy, writes that user into the
 * shared builder, sets or clears the product card, and opens the chat with a freshly built config
 * and the login token.
 */
package com.torbenia.module.customer

import android.content.Context
import cn.udesk.UdeskSDKManager
import cn.udesk.config.UdeskConfig
import cn.udesk.model.UdeskCommodityItem
import com.torbenia.module.common.bean.customer.Commodity
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.module.common.router.manager.RouterManager
import com.torbenia.module.customer.model.UserInfo
import com.torbenia.module.customer.proxy.UserInfoProxy

object CustomerClient {

    /**
     * Created lazily on first access, which is the init block below, so every later call reuses
     * and changes this one builder.
     */
    private val config by lazy { UdeskConfig.Builder() }

    /**
     * Runs once, when the object is first touched, and sets only appearance and feature switches;
     * user and product data are added per launch. Product and text links in messages are opened
     * through RouterManager.jumpToPage.
     */
    init {
        //聊天标题栏左侧返回箭头图标
        config.setUdeskbackArrowIconResId(R.mipmap.icon_common_back)
            //聊天标题栏背景色
            .setUdeskTitlebarBgResId(R.color.white)
            //聊天标题栏标题定字体颜色
            .setUdeskTitlebarMiddleTextResId(R.color.black)
            //消息列表左侧消息文字颜色
            .setUdeskIMLeftTextColorResId(R.color.black_333)
            // 消息列表右侧消息文字颜色
            .setUdeskIMRightTextColorResId(R.color.black_333)
            //消息列表时间以及提示语字体颜色
            .setUdeskIMTimeTextColorResId(R.color.black_9b)
            //商品信息背景色
            .setUdeskCommityBgResId(R.color.white)
            //商品详情标题颜色
            .setUdeskCommityTitleColorResId(R.color.black)
            //商品详情副标题颜色
            .setUdeskCommitysubtitleColorResId(R.color.black_999)
            //商品详情超链接颜色
            .setUdeskCommityLinkColorResId(R.color.white)
            // 商品信息中，标题或副标题的最大行数
            .setUdeskProductMaxLines(2)
            //是否在集成sdk的界面上显示消息推送的提示
            .setUserSDkPush(true)
            //设置为true不展示转人工按钮
            .setOnlyUseRobot(false)
            //设置为true展示语音按钮，false会隐藏
            .setUseVoice(false)
            //设置为true支持拍照
            .setUsephoto(true)
            //是否集成拍摄
            .setUsecamera(true)
            //设置为false则不支持文件，不会显示选择文件的按钮
            .setUsefile(false)
            //设置为true展示表情
            .setUseEmotion(true)
            .setUseMore(true)
            //设置为false不开启满意度
            .setUseNavigationSurvy(false)
            //是否集成短视频
            .setUseSmallVideo(true)
            //是否在发送图片前预览并编辑
            .setScaleImg(true)
            //发送图片的大小 单位kb
            .setScaleMax(1024)
            //是否进行授权
            .setUserForm(true)
            .setChannel("Android Channel") //用户渠道
            .setProductMessageClick { productLink -> RouterManager.jumpToPage(productLink) }//产品链接的响应方法
            .setTxtMessageClick { productLink -> RouterManager.jumpToPage(productLink) } //文本消息链接的响应方法
    }

    //初始化
    fun init(context: Context, domain: String, appKey: String, appId: String) {
        // Neither launch method calls this, so it has to run earlier with the account's domain and
        // keys.
        UdeskSDKManager.getInstance().initApiKey(context, domain, appKey, appId)
    }

    //设置用户信息
    private fun setUserInfo(user: UserInfo) {
        // Rewritten on every launch, so the chat carries the user fetched just before it rather
        // than an earlier one.
        config.setDefaultUserInfo(
            mapOf(
                "sdk_token" to user.userToken,
                "nick_name" to user.nickName,
                "email" to user.email,
                "cellphone" to user.cellPhone,
                "description" to user.description,
                "customer_token" to user.customToken,
            )
        )
        config.setCustomerUrl(user.avatar)
    }

    //设置商品消息
    private fun setCommodity(commodity: Commodity?){
        // With a null commodity nothing is written, so the builder keeps whatever product it
        // already held.
        commodity?.apply {
            config.setCommodity(
                UdeskCommodityItem().apply {
                    title = commodity.title // 产品说明
                    subTitle = commodity.subTitle    // 产品副标题
                    commodityUrl = commodity.commodityUrl // 产品对应链接地址
                    thumbHttpUrl = commodity.commodityImgUrl
                }
            )
        }
    }

    //直接进入聊天
    suspend fun launch(context: Context?) {
        // The user fetch suspends, which is why both launch methods must be called from a
        // coroutine.
        val userInfo = UserInfoProxy.getUserInfo()
        setUserInfo(userInfo)
        // Clears any product card left on the shared builder by an earlier launchWithCommodity.
        config.setCommodity(null)
        // build() runs only after the user data is set, so the chat opens with that user and the
        // current login token.
        UdeskSDKManager.getInstance().entryChat(context, config.build(), LoginProviderManager.token)
    }

    //进入聊天带商品消息
    suspend fun launchWithCommodity(context: Context?, commodity: Commodity?) {
        val userInfo = UserInfoProxy.getUserInfo()
        setUserInfo(userInfo)
        setCommodity(commodity)
        UdeskSDKManager.getInstance().entryChat(context, config.build(), LoginProviderManager.token)
    }

}
