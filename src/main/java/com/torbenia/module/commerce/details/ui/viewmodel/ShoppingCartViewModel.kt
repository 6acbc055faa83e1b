/*
 * Prepares a product's spec and SKU data for a purchase sheet and exposes the results through
 * LiveData and a StateFlow. Callers set the input properties (spuId, selectSpec, selectSkuId)
 * before calling initData, which reads them. initData fills missing product fields into each SKU,
 * clamps stock and sets the buy count. It then takes one of two paths. The spec-grid path indexes
 * spec groups, marks preselected values and builds skuAllMap; the flat path marks a preselected
 * SKU directly.
 */
package com.torbenia.module.commerce.details.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.torbenia.android.base.viewmodel.BaseViewModel
import com.torbenia.android.extension.toast.toast
import com.torbenia.module.common.bean.SkuEntryType
import com.torbenia.module.common.bean.sku.Sku
import com.torbenia.module.common.bean.sku.SpecSkuModel
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ShoppingCartViewModel : BaseViewModel() {

    // =============================================  入参 ==============================

    var spuId: String = ""
        set(value) {
            // A blank id shows a toast and asks the screen to close, but the value is still
            // stored.
            if (value.isBlank()) {
                toast("缺少spu属性")
                mFinish.value = true
            }
            field = value
        }

    /**
     * In initData a non-empty selectSpec takes priority over selectSkuId.
     */
    var selectSpec: List<SpecSkuModel.Spec> = listOf()

    var selectSkuId: String = ""

    var quantity: Int = -1

    var promotionId: String? = null

    var promotionType: Int? = null

    // -------------- 入参结束 ----------------

    lateinit var specSkuModel: SpecSkuModel

    // ============================================ 中参 ==============================

    val specNames: MutableList<Pair<String, String>> = mutableListOf()
    /**
     * Maps each specKeyId to its position in model.specs; it is filled only on the spec-grid path.
     */
    private val groupMap = mutableMapOf<String, Int>()

    var sku: SpecSkuModel.Sku? = null
        set(value) {
            // The LiveData is updated before the backing field, so observers run while the getter
            // still returns the old SKU.
            _sku.value = value
            field = value
        }

    /**
     * Assigned only on the spec-grid path of initData; reading it after the flat path throws
     * UninitializedPropertyAccessException.
     */
    lateinit var skuAllMap: Map<String, SpecSkuModel.Sku>

    var totalStock = 0

    // -------- 中参结束 ---------

    // ==========================================  出参 ================================

    var entryType: SkuEntryType = SkuEntryType.Select
        set(value) {
            _type.value = value
            field = value
        }

    private val _type = MutableLiveData<SkuEntryType>()
    val typeData: LiveData<SkuEntryType> = _type

    var specValues: List<SpecSkuModel.SpecValue> = listOf()

    private val _sku = MutableLiveData<SpecSkuModel.Sku>()
    val skuData: LiveData<SpecSkuModel.Sku> = _sku

    // 规格选项购买数量
    var buyNum = 1
        set(value) {
            _buyNum.value = value
            field = value
        }

    private val _buyNum = MutableLiveData<Int>()
    val buyNumData: LiveData<Int> = _buyNum

    /**
     * -1 until initData runs, then 0 for the spec grid or 1 for the flat SKU list.
     */
    private val _adapterModel = MutableStateFlow(-1)
    val adapterModel: StateFlow<Int> = _adapterModel

    // ----------- 出参结束 -------------

    fun initData(model: SpecSkuModel?) {
        if (model == null) {
            toast("缺少商品属性")
            mFinish.value = true
            return
        }

        // 库存小于 0 时手动设置为 0
        model.skus.forEach { sku ->
            if (sku.stock < 0) sku.stock = 0
            sku.spuId = spuId
            sku.productName = model.productName
            sku.backgroupCategoryFirstId = model.backgroupCategoryFirstId
            sku.brandName = model.brandName
            sku.shopName = model.shopName
        }

        // Summed after clamping, e.g. stocks 3, -2 and 5 give 3 + 0 + 5 = 8.
        totalStock = model.skus.sumOf { it.stock }

        buyNum = if (totalStock > 0) 1 else 0

        sku = null

        // 所有规格都只有一个可选值时不展示规格选择
        val hide = model.specs.all { it.specValues.size == 1 }
        val spec = selectSpec.map { it.specValue.specValueId }

        if (model.specs.isNotEmpty() && !hide) {
            model.specs.forEachIndexed { index, itemSpec ->
                specNames.add(itemSpec.specKeyId to itemSpec.specKeyName)
                groupMap[itemSpec.specKeyId] = index
                itemSpec.specValues.forEach { v ->
                    v.groupId = index
                    v.specKeyId = itemSpec.specKeyId
                    v.specKeyName = itemSpec.specKeyName
                    if (selectSpec.isNotEmpty()) {
                        if (spec.contains(v.specValueId)) v.status = SpecSkuModel.Status.SELECT
                    } else if (selectSkuId.isNotBlank()) {
                        // The matching SKU is looked up again for every spec value.
                        val specSkuSpecValues = model.skus.find { it.skuId == selectSkuId }
                            ?.spec?.map { it.specValue.specValueId }.orEmpty()
                        if (specSkuSpecValues.contains(v.specValueId)) v.status = SpecSkuModel.Status.SELECT
                    }
                }
            }

            groupMap.forEach { group ->
                model.skus.forEach { sku ->
                    sku.spec.forEach { s ->
                        if (group.key == s.specKeyId) {
                            // Gives each SKU's spec values the same group index as the matching
                            // entries in model.specs.
                            s.specValue.groupId = group.value
                            s.specValue.specKeyName = s.specKeyName
                        }
                    }
                    // Sorting by group index puts each SKU's specs in model.specs order; it reruns
                    // once per group with the same result.
                    sku.spec = sku.spec.sortedBy { it.specValue.groupId }
                }
            }

            val gson = Gson()
            val json = NBSGsonInstrumentation.toJson(gson, model)
            // The Gson round trip builds new objects, so the SKUs in skuAllMap are separate from
            // those in model.skus.
            val copy = NBSGsonInstrumentation.fromJson(gson, json, SpecSkuModel::class.java) as SpecSkuModel
            skuAllMap = Sku.skuCollection(copy.skus)

            _adapterModel.value = 0

        } else {
            if (selectSpec.isNotEmpty()) {
                // A SKU is selected only if its ordered value ids equal selectSpec's ids exactly,
                // so order matters.
                val skuSpec = model.skus.map { it.spec.map { s -> s.specValue.specValueId } }
                skuSpec.forEachIndexed { i, s ->
                    if (s == spec) model.skus[i].status = SpecSkuModel.Status.SELECT
                }
            } else if (selectSkuId.isNotBlank()) {
                model.skus.forEach { if (it.skuId == selectSkuId) it.status = SpecSkuModel.Status.SELECT }
            }

            _adapterModel.value = 1
        }
        // Stored last; when the model is null this is never reached and the property stays
        // uninitialized.
        specSkuModel = model
    }
}
