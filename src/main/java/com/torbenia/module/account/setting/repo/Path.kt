/*
 * Endpoint paths that SettingApiService posts to for listing and removing favourites.
 */
package com.torbenia.module.account.setting.repo

object Path {

    const val COLLECTS_LIST_PATH = "/api/digital/favourite/list"

    const val COLLECTS_CANCEL_PATH = "/api/digital/favourite/delete"
}
