package com.torbenia.module.account.login.viewmodel

internal object LoginViewModelSendCodeClosure : (String) -> Unit {

    override fun invoke(value: String) {}
}
