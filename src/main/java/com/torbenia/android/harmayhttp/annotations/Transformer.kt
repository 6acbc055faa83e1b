package com.torbenia.android.harmayhttp.annotations

import com.torbenia.android.harmayhttp.ITransformer
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.reflect.KClass

/**
 * 控制返回数据格式转换器
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Transformer(val value: KClass<out ITransformer>)
