/*
 * Declares an empty open class that other classes may extend.
 */
package com.torbenia.module.common.bean

open class JsOutData
