/*
 * Turns the app's version name into one integer by padding each single-digit, dot-separated part
 * with a leading zero and joining the parts.
 */
package com.torbenia.module.common.utils

import com.torbenia.android.extension.Extension
import com.torbenia.android.extension.context.versionName

object VersionUtils {
    /**
     * 将当前版本号按.拆分，单个数字前补0后合并成整数，失败时返回Int.MAX_VALUE
     * versionInfo ex:1.1.1 合并为 010101
     */
    fun getCurrentVersion():Int{
        val defaultVersion=Int.MAX_VALUE
        try {
            val versionInfo = Extension.application.versionName
            val split=versionInfo.split(".").toMutableList()
            var showVersion = ""
            for(i in 0 until split.size){
                // Only one-character parts get padded, so "1.12.3" becomes "01", "12", "03" and
                // then 11203.
                if(split[i].length==1){
                    split[i]="0${split[i]}"
                }
                showVersion+=split[i]
            }
            return showVersion.trim().toInt()
        }catch (ignored:Exception){

        }
        // Reached when any part is not numeric or the joined digits overflow Int.
        return defaultVersion
    }
}
