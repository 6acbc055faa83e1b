/*
 * Handles a picture picker result for a refund application. The picked file's local path joins the
 * activity's picture list and the thumbnails are redrawn at once, while the upload runs separately
 * and only logs its URL.
 */
package com.torbenia.module.order.ui.activity

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.torbenia.module.common.net.UploadManager
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.launch

internal class RefundPictureCallback(
    private val activity: RefundApplicationActivity
) : (List<LocalMedia>) -> Unit {
    override fun invoke(it: List<LocalMedia>) {
        // Only the first picked item is used, and an empty list throws NoSuchElementException.
        val media = it.first()
        // Prefer the cropped image, fall back to the compressed one
        val path = if (!media.cutPath.isNullOrBlank()) media.cutPath else media.compressPath
        activity.mPictureListData.add(path)
        activity.mViewModel.viewModelScope.launch {
            val imgUrl = UploadManager.upload(path)
            Log.d("imgUrl", imgUrl)
        }
        // This runs without waiting for the upload launched above.
        activity.upChooseImg()
    }
}
