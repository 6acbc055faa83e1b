package com.torbenia.android.viewprovider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * 参数
 */
data class ViewProviderParams(
    val target: Any,                //作用对象
    val layoutIds: List<Int>,       //布局id
    val inflater: LayoutInflater,   //inflater
    val root: ViewGroup? = null,    //父布局
    val listener: OnViewProviderClickListener? = null, //点击事件回调
    val ignore: Boolean = false,    //设置是否忽略ViewProvider 为true时 默认使用 inflater 加载视图
    val layoutViews: List<View>? = null,
)
