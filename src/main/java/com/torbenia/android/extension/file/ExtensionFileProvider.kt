package com.torbenia.android.extension.file

import androidx.core.content.FileProvider

/**
 * Inherits all FileProvider behavior; the empty body overrides nothing.
 */
class ExtensionFileProvider : FileProvider()
