package com.torbenia.android.harmayhttp

internal object HmHttpCompanionInstanceClosure2 : () -> HmHttp{

    override operator fun invoke() = HmHttp()

}
