/*
 * Closed set of states: Undo, plus success or failure for both login and binding.
 */
package com.torbenia.module.account.login.viewmodel

sealed class LoginInfoStatus {
    object Undo : LoginInfoStatus()

    object SuccessLogin : LoginInfoStatus()
    object SuccessBind : LoginInfoStatus()

    object FailureLogin : LoginInfoStatus()
    object FailureBind : LoginInfoStatus()

}
