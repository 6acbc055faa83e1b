/*
 * String constants for experiment sources; @StringDef restricts annotated String values to these
 * two.
 */
package com.torbenia.module.track.model.goods

import androidx.annotation.StringDef

@StringDef(Exp.SENSORS_REC, Exp.TORBENIA_REC)
@Retention(AnnotationRetention.RUNTIME)
annotation class Exp {
    companion object {
        const val SENSORS_REC = "sensors_rec"
        const val TORBENIA_REC = "torbenia_rec"
    }
}
