package com.torbenia.android.extension.file.compat.read.bean
