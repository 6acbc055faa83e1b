/*
 * Contract for any type exposing a readable and replaceable CategoryHierarchy.
 */
package com.torbenia.module.category.bean

interface ICategoryHierarchy {
    var categoryHierarchy: CategoryHierarchy
}
