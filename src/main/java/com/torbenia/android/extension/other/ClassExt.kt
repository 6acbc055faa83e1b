/*
 * Looks up type arguments of the receiver's nearest generic superclass that can be assigned to a
 * given class. getFindParameterizedType climbs the superclass chain to that superclass, and
 * findSuperclassInternal reports each matching argument with its position. The single, list, map
 * and null-returning variants collect those reports, and the reified overloads pass D's class.
 */
package com.torbenia.android.extension.other

import java.lang.reflect.ParameterizedType

/**
 * 寻找一个[Class]中指定的父类
 * */
fun <T> Any.findSuperclass(cls: Class<*>): Class<T> {
    val list = findSuperclassList<T>(cls)
    // The first match in argument order wins; no match throws.
    return list.firstOrNull() ?: throw RuntimeException("$this not find superclass of ${cls.name}")
}

/**
 * 寻找一个[Class]中指定的父类
 * return 可能存在多个子类，因此对于[findSuperclass] 方法做出一个列表化数据返回
 * */
fun <T> Any.findSuperclassList(cls: Class<*>): List<Class<T>> {
    val list = mutableListOf<Class<T>>()
    findSuperclassInternal<T>(cls) { _, clazz -> list.add(clazz) }
    return list
}

/**
 * 寻找一个[Class]中指定的父类
 * return 可能存在多个子类，因此对于[findSuperclass] 方法做出一个索引列表化数据返回
 * */
fun <T> Any.findSuperclassMap(cls: Class<*>): Map<Int, Class<T>> {
    val map = LinkedHashMap<Int, Class<T>>()
    // Keys are argument positions: for a superclass Base<String, MyView> and cls View, the map
    // holds 1 to MyView.
    findSuperclassInternal<T>(cls) { index, clazz -> map.put(index, clazz) }
    return map
}

/**
 * 遍历最近的带泛型父类的泛型参数，对可赋值给[cls]的参数回调其索引和类型
 * */
private fun <T> Any.findSuperclassInternal(cls: Class<*>, block: (index: Int, clazz: Class<T>) -> Unit) {
    javaClass.getFindParameterizedType()?.let {
        it.actualTypeArguments.forEachIndexed { index, type ->
            if (type is Class<*> && cls.isAssignableFrom(type)) {
                (it.actualTypeArguments[index] as Class<T>?)?.let(fun(cty: Class<T>): Unit {
                    block.invoke(index, cty)
                })
            }
        }
    }
}

inline fun <reified T:D,reified D>Any.findSuperclass() =findSuperclass<T>(D::class.java)

inline fun <reified T:D,reified D>Any.findSuperclassList() =findSuperclassList<T>(D::class.java)

inline fun <reified T:D,reified D>Any.findSuperclassMap() =findSuperclassMap<T>(D::class.java)

/**
 * Any exception, including the no-match one, becomes null.
 */
fun <T> Any.findSuperclassOrNull(cls: Class<*>): Class<T>? = try { findSuperclass(cls) } catch (e: Exception) { null }

inline fun <reified T:D,reified D>Any.findSuperclassOrNull() = try { findSuperclass<T>(D::class.java) } catch (e: Exception) { null }

@Deprecated("Using findSuperclass",ReplaceWith("findSuperclass()"))
fun <T> Any.findClassBy(cls: Class<*>):Class<T> = findSuperclass<T>(cls)

fun Class<*>.getFindParameterizedType():ParameterizedType?{
    val type = genericSuperclass
    if (type != null && type is ParameterizedType) return type
    // Recursion ends at a class with no superclass, giving null.
    return superclass?.getFindParameterizedType()
}
