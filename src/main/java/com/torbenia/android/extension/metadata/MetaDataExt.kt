package com.torbenia.android.extension.metadata

import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.ComponentInfo
import android.content.pm.PackageManager.GET_META_DATA

import com.torbenia.android.extension.application
import com.torbenia.android.extension.context.get
import com.torbenia.android.extension.exception.tryResult

/**
 * get meta data inside [ApplicationInfo]
 */
inline fun <reified D> ApplicationInfo.metaData(key: String): D {
    return tryResult {
        metaData.get<D>(key, null)
    } as D
}

/**
 * get data from meta data inside [ComponentInfo]
 */
inline fun <reified D> ComponentInfo.metaData(key: String): D {
    return tryResult {
        metaData.get<D>(key, null)
    } as D
}

/**
 * @param key which is the key (name) of desired meta data.
 * get data from <application></application> tag inside manifest
 */
inline fun <reified D> metaDataFromApplication(key: String): D {
    return application.packageManager
        .getApplicationInfo(application.packageName, GET_META_DATA)
        .metaData(key)
}

/**
 * get data from <application></application> tag inside manifest
 * @param key which is the key (name) of desired meta data.
 */
inline fun <reified D> Context.metaDataFromApplication(key: String): D {
    return packageManager
        .getApplicationInfo(application.packageName, GET_META_DATA)
        .metaData(key)
}

/**
 * get data from <activity></activity> tag inside manifest
 * @param clazz which is class of desired activity that we wanna fetch data from it.
 * @param key which is the key (name) of desired meta data.
 */
inline fun <T, reified D> metaDataFromActivity(clazz: Class<T>, key: String): D {
    return application.packageManager
        .getActivityInfo(ComponentName(application, clazz), GET_META_DATA)
        .metaData(key)
}

/**
 * get data from <activity></activity> tag inside manifest
 * @param clazz which is class of desired activity
 * @param key which is the key (name) of desired meta data.
 */
inline fun <T, reified D> Context.metaDataFromActivity(clazz: Class<T>, key: String): D {
    return packageManager
        .getActivityInfo(ComponentName(application, clazz), GET_META_DATA)
        .metaData(key)
}

/**
 * get data from <service></service> tag inside manifest
 * @param clazz which is class of desired service
 * @param key which is the key (name) of desired meta data.
 */
inline fun <T : Service, reified D> metaDataFromService(clazz: Class<T>, key: String): D {
    return application.packageManager
        .getServiceInfo(ComponentName(application, clazz), GET_META_DATA)
        .metaData(key)
}

/**
 * get data from <service></service> tag inside manifest
 * @param clazz which is class of desired service
 * @param key which is the key (name) of desired meta data.
 */
inline fun <T: Service, reified D> Context.metaDataFromService(clazz: Class<T>, key: String): D {
    return packageManager
        .getServiceInfo(ComponentName(application, clazz), GET_META_DATA)
        .metaData(key)
}

/**
 * get data from <receiver></receiver> tag inside manifest
 * @param clazz which is class of desired broadcast
 * @param key which is the key (name) of desired meta data.
 */
inline fun <T: BroadcastReceiver, reified D> metaDataFromBroadCast(clazz: Class<T>, key: String): D {
    return application.packageManager
        .getReceiverInfo(ComponentName(application, clazz), GET_META_DATA)
        .metaData(key)
}

/**
 * get data from <receiver></receiver> tag inside manifest
 * @param clazz which is class of desired broadcast receiver.
 * @param key which is the key (name) of desired meta data.
 */
inline fun <T: BroadcastReceiver, reified D> Context.metaDataFromBroadCast(clazz: Class<T>, key: String): D {
    return packageManager
        .getReceiverInfo(ComponentName(application, clazz), GET_META_DATA)
        .metaData(key)
}
