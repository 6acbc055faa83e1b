/*
 * Defines the default page size of ten used by both paging request classes.
 */
@file:JvmName("PageIndexReqKt")

package com.torbenia.module.account.user.bean.req

const val PAGE_SIZE_DEFAULT = 10
