package com.torbenia.module.account.setting.bean

//关于我们页面显示的 关于
data class AboutBean(val type: AboutType)
