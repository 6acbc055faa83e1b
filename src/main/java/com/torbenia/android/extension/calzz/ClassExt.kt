/*
 * Predicates that classify a Class. The scalar checks accept both the primitive class and its
 * boxed class. The Set and Parcelable checks accept any class that implements them.
 */
package com.torbenia.android.extension.calzz

import android.os.Parcelable

/**
 * 判断 [Class] 所属的数据类型（基本类型兼容其包装类）
 */
val Class<*>.isSet: Boolean get() = Set::class.java.isAssignableFrom(this)

/**
 * Matches String exactly.
 */
val Class<*>.isSting: Boolean get() = this == String::class.java

/**
 * For example, both int.class and Integer.class give true.
 */
val Class<*>.isInt: Boolean get() = this == Int::class.java || this == Int::class.javaObjectType

val Class<*>.isLong: Boolean get() = this == Long::class.java || this == Long::class.javaObjectType

val Class<*>.isFloat: Boolean get() = this == Float::class.java || this == Float::class.javaObjectType

val Class<*>.isDouble: Boolean get() = this == Double::class.java || this == Double::class.javaObjectType

val Class<*>.isBoolean: Boolean get() = this == Boolean::class.java || this == Boolean::class.javaObjectType

/**
 * Matches only byte[], not an array of boxed Byte.
 */
val Class<*>.isByteArray: Boolean get() = this == ByteArray::class.java

val Class<*>.isParcelable: Boolean get() = Parcelable::class.java.isAssignableFrom(this)
