/*
 * Holds the order chosen for payment so observers can react to it. postValue lets goPay be called
 * from any thread, and only the last of several quick posts is delivered.
 */
package com.torbenia.module.order.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.torbenia.module.common.viewmodel.CommonViewModel
import com.torbenia.module.order.bean.list.OrderItemBean

class MyOrdersParentViewModel : CommonViewModel() {

        private val _orderItemBean = MutableLiveData<OrderItemBean>()
        val orderItemBean: LiveData<OrderItemBean> = _orderItemBean

        fun goPay(orderItemBean: OrderItemBean){
            _orderItemBean.postValue(orderItemBean)
        }

}
