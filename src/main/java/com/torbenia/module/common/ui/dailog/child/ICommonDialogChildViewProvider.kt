/*
 * Contract for building a dialog's child content view from arbitrary data, inflated against the
 * given parent group.
 */
package com.torbenia.module.common.ui.dailog.child

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

interface ICommonDialogChildViewProvider {

    fun getChildView(
        dialogFragment: DialogFragment,
        data: Any?,
        layoutInflater: LayoutInflater,
        group: ViewGroup
    ): View
}
