/*
 * Declares a view model with no members of its own, so all of its behavior comes from
 * BaseViewModel.
 */
package com.torbenia.module.commerce.details.ui.viewmodel

import com.torbenia.android.base.viewmodel.BaseViewModel

class ProductDetailsCouponViewModel : BaseViewModel()
