/*
 * Holds one shared integer constant in a companion object.
 */
package com.torbenia.module.common.router

class RouteExtra {

    companion object {
        const val NEED_LOGIN_AUTHORIZED = 401
    }
}
