package com.torbenia.module.track.service

import com.torbenia.module.track.model.UserValue
import org.json.JSONObject

interface ISensorsTrack {

    /**
     * 登录
     */
    fun eventLogin(userId: String)

    /**
     * 用户属性设置
     * @param userValue 用户属性
     */
    fun eventUserProfileSet(userValue: UserValue)

    /**
     * 统一的点击事件上报
     *
     * @param eventName  埋点名称
     * @param mapFun [MutableMap] 埋点数据
     */
    fun eventClick(eventName: String, mapFun: (MutableMap<String, Any?>.() -> Unit)? = null)

    /**
     * 统一的点击事件上报
     *
     * @param eventName  埋点名称
     * @param json 埋点数据
     */
    fun eventClick(eventName: String, json: JSONObject)

    /**
     * 上报数据 以 Any 类型
     *
     * @param eventName 埋点名称
     * @param obj 埋点数据
     */
    fun eventClickWithObj(eventName: String, obj: Any)
}
