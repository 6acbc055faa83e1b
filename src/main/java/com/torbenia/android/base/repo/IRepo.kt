/*
 * Contract for objects that react whenever the shared login status changes.
 */
package com.torbenia.android.base.repo

import com.torbenia.android.base.sealed.LoginStatus

interface IRepo {

    fun onLoginChanged(loginStatus: LoginStatus)

}
