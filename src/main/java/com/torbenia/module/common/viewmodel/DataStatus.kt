package com.torbenia.module.common.viewmodel

enum class DataStatus {
    CREATED,
    //成功拿到数据
    SUCCESS,
    //失败，一异常形式抛出
    ERROR,
    //连接失败
    NETWORK,
    //正在执行
    LOADING,
    //加载完成，隐藏 loading 对话框
    COMPLETE,
}
