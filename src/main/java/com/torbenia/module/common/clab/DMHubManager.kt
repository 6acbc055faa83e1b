/*
 * Wraps the DMHub SDK: a one-time init built from AppConfig values, then linking the member's
 * membership id and the JPush registration id to the SDK. init is synchronized and checks a
 * volatile flag, so repeat or concurrent calls after a successful run do nothing. setIdentity can
 * also be called on its own later, and clearIdentity unlinks the user. JPush broadcasts are
 * forwarded to the SDK only when a JPush app key is configured.
 */
package com.torbenia.module.common.clab

import android.content.Intent

import cn.jpush.android.api.JPushInterface

import com.selmeno.dmhubsdk.Configuration
import com.selmeno.dmhubsdk.DMHubSDK
import com.torbenia.android.extension.application
import com.torbenia.module.common.app.AppConfig
import com.torbenia.module.common.router.manager.UserProviderManager

import kotlinx.coroutines.Job

object DMHubManager {
    /**
     * Set only at the end of init, so an exception thrown earlier in init leaves it false and a
     * later call tries again.
     */
    private @Volatile var isInit: Boolean = false

    @Synchronized
    fun init() {
        if (!isInit) {
            DMHubSDK.init(
                application, Configuration.create(
                    AppConfig.dmHubUrl,
                    AppConfig.dmHubAppId,
                    AppConfig.dmHubAppName
                )
                    .enableDebugLogging(AppConfig.isDebug)
                    .setAutoTrackOpenAppEvent(true)
            )
            setIdentity()
            setPushIdentity()
            isInit = true
        }
    }

    /**
     * Passes requestApi through to UserProviderManager.userInfo and returns that call's Job; the
     * block reads memberInfo from the user info it supplies.
     */
    fun setIdentity(requestApi: Boolean = false): Job? = UserProviderManager.userInfo(requestApi){
        val clabMembershipId = memberInfo.clabMembershipId
        // A blank membership id sends nothing, so any identity already set in the SDK is left as
        // it is.
        if (clabMembershipId.isNotBlank())
            DMHubSDK.setIdentity("membershipId", clabMembershipId)
    }

    private fun setPushIdentity() {
        val registrationID = JPushInterface.getRegistrationID(application)
        val jGAppKey = AppConfig.jGAppKey
        // The registration id can be null or blank, and the app key can be blank; the push
        // identity is sent only when both have a value.
        if(!registrationID.isNullOrBlank() && jGAppKey.isNotBlank()){
            DMHubSDK.setPushIdentity(jGAppKey, registrationID,"jpush")
        }
    }

    fun clearIdentity() {
        DMHubSDK.clearIdentity()
    }

    fun jPushReceiveBroadcast(intent: Intent?) {
        if (intent == null) return
        val jGAppKey = AppConfig.jGAppKey
        if (jGAppKey.isBlank()) return
        DMHubSDK.onJPushReceiveBroadcast(jGAppKey, intent)
    }
}
