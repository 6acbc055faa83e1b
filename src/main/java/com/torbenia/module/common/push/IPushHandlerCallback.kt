/*
 * Defines the contract for push events: the registration outcome (a token or an error message) and
 * three handlers that each receive a Context and a PushMessage.
 */
package com.torbenia.module.common.push

import android.content.Context

interface IPushHandlerCallback {
    fun onRegisterSuccess(token: String)
    fun onRegisterFailed(message: String)
    fun dealWithCustomAction(context: Context,message: PushMessage)
    fun dealWithNotificationMessage(context: Context,message: PushMessage)
    fun dealWithCustomMessage(context: Context,message: PushMessage)

}
