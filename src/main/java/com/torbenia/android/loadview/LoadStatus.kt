package com.torbenia.android.loadview

/**
 * Description: 加载状态
 */
enum class LoadStatus {
    UNDO,             // 未设置

    LOADING,          // 加载中
    SUCCESS,          // 加载成功
    FAIL,             // 加载失败
    EMPTY,            // 加载为空
    NET,              // 无网络
    BLUETOOTH,        // 蓝牙关闭
    LOCATING,         // 定位中
    LOCATION_FAIL,    // 定位失败

    REFRESH,          // 刷新
    MORE,             // 加载更多
    LOGOUT,           // 注销
    COMPLETE,         // 全部加载完
    END,              // 全部加载完

    LOADING_NO_VIEW,          // 加载中
    SUCCESS_NO_VIEW,          // 加载成功
    FAIL_NO_VIEW,             // 加载失败
    EMPTY_NO_VIEW,            // 加载为空
    NET_NO_VIEW,              // 无网络
    BLUETOOTH_NO_VIEW,        // 蓝牙关闭
    LOCATING_NO_VIEW,         // 定位中
    LOCATION_FAIL_NO_VIEW,    // 定位失败

    REFRESH_NO_VIEW,          // 刷新
    MORE_NO_VIEW,             // 加载更多
    LOGOUT_NO_VIEW,           // 注销
    COMPLETE_NO_VIEW,         // 全部加载完
    END_NO_VIEW,              // 全部加载完

    UNDEFINED, // 未定义
    UNDEFINED2, // 未定义
    UNDEFINED3, // 未定义
    UNDEFINED4, // 未定义
    UNDEFINED5, // 未定义
    UNDEFINED6  // 未定义
}
