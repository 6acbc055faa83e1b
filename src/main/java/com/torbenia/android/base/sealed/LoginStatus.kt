/*
 * Closed set of login states, in which only Login takes a caller-supplied token.
 */
package com.torbenia.android.base.sealed

sealed class LoginStatus(val token: String) {

    object Unknown : LoginStatus("")

    class Login(token: String) : LoginStatus(token)

    object Logout : LoginStatus("")

}
