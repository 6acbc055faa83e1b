/*
 * Shows a blocking loading dialog: the style is set in onCreate, the layout is inflated, its load
 * view is put into the loading state, and onStart makes the window full-screen, transparent and
 * undimmed, and blocks outside touches and the back key.
 */
package com.torbenia.module.account.login.ui.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.android.loadview.ext.loadView
import com.torbenia.module.account.login.R

class LoadingDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, or it has no effect.
        setStyle(STYLE_NORMAL, R.style.BaseDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_loadding, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadView?.setCurrentStatus(LoadStatus.LOADING)
    }

    override fun onStart() {
        super.onStart()
        // Window settings go in onStart because the dialog and its window exist by then.
        dialog?.run {
            setCanceledOnTouchOutside(false)
            window?.run {
                // attributes change
                attributes = attributes.also {
                    it.dimAmount = 0f
                }

                // background
                setBackgroundDrawable(ColorDrawable(0))
                setGravity(Gravity.CENTER)

                // size
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            setOnKeyListener { _, keyCode, _ ->
                when (keyCode) {
                    // Returning true consumes back, so the user cannot cancel; other keys pass
                    // through.
                    KeyEvent.KEYCODE_BACK -> true
                    else -> false
                }
            }
        }
    }
}
