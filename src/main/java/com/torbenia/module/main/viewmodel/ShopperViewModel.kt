/*
 * Fetches shopper data from the repository inside the inherited load block and publishes the
 * outcome to shopperModle, as a success or an error.
 */
package com.torbenia.module.main.viewmodel

import com.torbenia.module.common.viewmodel.CommonViewModel
import com.torbenia.module.common.viewmodel.StateLiveData
import com.torbenia.module.main.model.ShopperModel
import com.torbenia.module.main.repo.IRepo
import com.torbenia.module.main.repo.Repo

class ShopperViewModel : CommonViewModel() {
    /**
     * Declared var so another IRepo can be assigned, and the lambda reads it only when load runs
     * it.
     */
    var repo: IRepo = Repo()
    var shopperModle = StateLiveData<ShopperModel>()

    fun requestShopperData(){
        load {
            repo.requestShopperData()
        }.result({
            shopperModle.postSuccess(it)
        },{
            shopperModle.postError(it)
        }, loading = true)
    }

}
