/*
 * Declares a popup window subclass that adds no behavior of its own.
 */
package com.torbenia.module.cart.ui.pop

import android.widget.PopupWindow

class DetailsPopWindow : PopupWindow()
