/*
 * Function object that builds a new HmHttp instance each time it is invoked.
 */
package com.torbenia.android.harmayhttp

internal object NewHmHttp : () -> HmHttp{

    override operator fun invoke() = HmHttp()

}
