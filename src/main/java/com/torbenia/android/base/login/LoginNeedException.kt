/*
 * An Exception subclass that carries only a message string.
 */
package com.torbenia.android.base.login

class LoginNeedException(msg: String) : Exception(msg)
