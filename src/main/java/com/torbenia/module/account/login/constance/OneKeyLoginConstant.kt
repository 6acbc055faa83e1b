/*
 * String codes matched against one-key login events: page shown, login button success and page
 * closed.
 */
package com.torbenia.module.account.login.constance

object OneKeyLoginConstant {
    //页面拉起
    const val CODE_SHOW_PAGE = "200087"

    //按钮拉起成功
    const val CODE_SUCCESS = "103000"

    //关闭页面
    const val CODE_FINISH_PAGE = "200020"
}
