package com.torbenia.android.extension.image

import android.graphics.Bitmap

/**
 * 图片转换的配置项
 * @property directory 目录路径,默认为空(保存到地根据是需要保存到相册还是下载目录就是默认的那两个目录)
 * @property prefixName 文件名,默认为空,如果为空默认为{System.currentTimeMillis()}.{后缀}
 * @property format 保存的图片格式，一般为PNG或者JPEG格式
 * @property quality	默认点质量,设置了{format}后可能会无效
 */
data class ImageParams(
    val directory: String = "",
    val prefixName: String? = null,
    val format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    val quality: Int = 100
)
