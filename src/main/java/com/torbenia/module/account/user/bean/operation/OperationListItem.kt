package com.torbenia.module.account.user.bean.operation

/**
 * 运营位UI bean
 */
data class OperationListItem(val title : String,
                             val tagHeader : String,//前置文本
                             val tagContent : String,//后置文本
                             val statusDesc : String,//状态描述
                             val time : String,//时间
                             val imageUrl : String,//图片链接
                             val isLiveOning : Boolean,//是否正在直播
                             val isOnline : Boolean,//是否在线
                             val actionDesc : String,//action描述，特指可点击跳转的描述
                             val actionUrl : String,//跳转链接
                             val isOning : Boolean)
