/*
 * Implements the dialog child-view contract for a single line of text. It inflates one content
 * layout and fills its text view from the data, whether that is plain text or a bean carrying
 * text, color and size.
 */
package com.torbenia.module.common.ui.dailog.child

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.torbenia.module.common.bean.SingleTextBean
import com.torbenia.module.common.databinding.DlialogCommonContentChildBinding

class SingleTextProvider : ICommonDialogChildViewProvider {
    override fun getChildView(
        dialogFragment: DialogFragment,
        data: Any?,
        layoutInflater: LayoutInflater,
        group: ViewGroup
    ): View {
        // The layout is inflated without attaching it, so the parent supplies layout params while
        // the caller decides where the returned root goes.
        val inflate = DlialogCommonContentChildBinding.inflate(layoutInflater, group, false)
        if (data is CharSequence) {
            inflate.tvContent.text = data
            inflate.tvContent.isVisible = data.isNotBlank()
        } else if (data is SingleTextBean) {
            inflate.tvContent.text = data.content
            inflate.tvContent.setTextColor(data.color)
            inflate.tvContent.textSize = data.size
            inflate.tvContent.isVisible = data.content.isNotBlank()
        } else {
            // Any other data type, including null, leaves the text view hidden.
            inflate.tvContent.isVisible = false
        }
        return inflate.root
    }
}
