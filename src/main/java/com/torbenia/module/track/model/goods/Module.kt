/*
 * Constants naming modules; HomeModule maps two home sections to NEW and LAB.
 */
package com.torbenia.module.track.model.goods

class Module {
    companion object {
        const val NEW = "New"
        const val LAB = "Lab"
        const val POST = "Post"
    }
}
