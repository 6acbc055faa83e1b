/*
 * Shows one row per spec group, each with a wrapping flexbox list of that group's values. Whenever
 * data is set or a value is clicked, handleSpec recomputes every value's status and stock against
 * skuAllMap. It first collects the values marked SELECT across all groups. Then, for each value,
 * it builds a key from that value plus the selected values of the other groups and looks that key
 * up. Finally it redraws the list and reports the selection through onSkuSelect. skuAllMap must be
 * assigned before setNewInstance or any click, because handleSpec reads it.
 */
package com.torbenia.module.commerce.details.ui.adapter.cart

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.torbenia.android.base.ui.adapter.BaseBindingAdapter
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.view.obtainAdapter
import com.torbenia.module.commerce.details.databinding.ItemShoppingCartBinding
import com.torbenia.module.commerce.details.ui.adapter.cart.child.ShoppingCartChildAdapter
import com.torbenia.module.common.bean.sku.SpecSkuModel

class ShoppingCartAdapter : BaseBindingAdapter<SpecSkuModel.Spec, ItemShoppingCartBinding>() {
    /**
     * Receives the selectedEntities list itself, not a copy, along with the Sku whose key matches
     * the joined selected keys, or null when no entry matches.
     */
    var onSkuSelect: ((List<SpecSkuModel.SpecValue>, SpecSkuModel.Sku?) -> Unit)? =
        null

    /**
     * Keys are value keys joined with ";" in ascending groupId order, as handleSpec builds them in
     * step 4; a single value's own key is also looked up directly.
     */
    lateinit var skuAllMap: Map<String, SpecSkuModel.Sku>
    private val selectedEntities: MutableList<SpecSkuModel.SpecValue> = mutableListOf()

    override fun onItemViewHolderCreated(
        viewHolder: BaseBindingViewHolder<ItemShoppingCartBinding>,
        viewType: Int
    ) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // No row holder is recycled, so a row's child RecyclerView is never reused for another
        // spec group.
        viewHolder.setIsRecyclable(false)

    }

    override fun convert(holder: BaseBindingViewHolder<ItemShoppingCartBinding>, item: SpecSkuModel.Spec) {
        holder.viewBinding.tvName.text = item.specKeyName
        // The click handler ignores value and position and recomputes all groups from the statuses
        // already held in the data.
        val adapter = holder.viewBinding.rvItem.obtainAdapter(ShoppingCartChildAdapter()) {
            holder.viewBinding.rvItem.also {
                it.layoutManager = FlexboxLayoutManager(holder.viewBinding.rvItem.context).apply {
                    flexDirection = FlexDirection.ROW//主轴为水平方向，起点在左端

                    //必须设置为 FlexWrap.WRAP，否则所有元素都只分布在一行
                    flexWrap = FlexWrap.WRAP//按正常方向换行

                    alignItems = AlignItems.CENTER//定义项目在侧轴上如何对齐
                    justifyContent = JustifyContent.FLEX_START//定义项目在主轴上如何对齐
                }
            }
            setClick { value, position ->
                handleSpec()
            }
        }
        // The list is a new one, but its elements are the same SpecValue objects, so statuses that
        // handleSpec changes show in the child lists.
        adapter.setNewInstance(item.specValues.toMutableList())
    }

    /**
     * 设置数据后重新计算各规格值的状态
     *
     * @param list MutableList<SpecSkuModel.Spec>?
     */
    override fun setNewInstance(list: MutableList<SpecSkuModel.Spec>?) {
        super.setNewInstance(list)
        // Statuses are recomputed as soon as data arrives, so the first draw already shows
        // INACTIVE values.
        handleSpec()
    }

    private fun handleSpec() {
        data.also {
            // Cleared first so the list reflects only this pass's selection.
            selectedEntities.clear()
            it.forEach { spec ->
                val values = spec.specValues
                values.forEach specValues@{ specValue ->
                    if (specValue.status == SpecSkuModel.Status.SELECT) selectedEntities.add(specValue)
                }
            }
        }.forEach { spec ->
            val values = spec.specValues
            values.forEach specValues@{ specValue ->
                val keyString = specValue.key
                val sku = skuAllMap[keyString]
                // This status is provisional; step 4 below always overwrites it.
                if (sku == null) {
                    specValue.status = SpecSkuModel.Status.INACTIVE
                } else {
                    val isSelect = specValue.status == SpecSkuModel.Status.SELECT
                    specValue.status =
                        if (isSelect) SpecSkuModel.Status.SELECT else SpecSkuModel.Status.UNSELECT
                }

                //1.组合当前值与已选值
                val list = mutableListOf<SpecSkuModel.SpecValue>().also {
                    // If specValue is itself selected, it appears twice here; deduplication
                    // removes the extra copy.
                    it.add(specValue)
                    it.addAll(selectedEntities)
                }
                //2.按 groupId 冒泡排序
                for (i in 0 until list.size - 1) {
                    for (j in 0 until list.size - 1 - i) {
                        if (list[j].groupId > list[j + 1].groupId) {  //相邻元素两两对比
                            val temp: SpecSkuModel.SpecValue = list[j]!! // 元素交换
                            list[j] = list[j + 1]
                            list[j + 1] = temp
                        }
                    }
                }
                //3.去重
                val tmp = mutableListOf<Int>().also {
                    // Marks every entry after the first in a run with the same groupId. Example:
                    // current A (group 1), selected B (group 1) and C (group 2) gives [A,B,C] and
                    // tmp=[1], so B is dropped and the key becomes "A;C".
                    for (j in 0 until list.size - 1) {
                        if ((list[j].groupId == list[j + 1].groupId)) {
                            it.add(j + 1)
                        }
                    }
                }
                // Removing from the highest index down keeps the indices still pending valid.
                tmp.asReversed().forEach { t ->
                    try {
                        list.removeAt(t)
                    } catch (e: Exception) {
                    }
                }

                //4.拼接 key 查找对应 sku
                StringBuffer().also { sb ->
                    list.forEach { item ->
                        sb.append(item.key)
                        sb.append(";")
                    }
                }.also { sb ->
                    val temp = sb.substring(0, sb.length - 1)
                    // The list always holds at least specValue, so trimming the last ";" leaves a
                    // non-empty key.
                    val src = skuAllMap[temp]
                    if (src != null) {
                        // A matching combination keeps SELECT, turns any other status into
                        // UNSELECT, and takes its stock from that Sku. A missing combination gives
                        // INACTIVE with zero stock.
                        specValue.status =
                            if (specValue.status == SpecSkuModel.Status.SELECT) SpecSkuModel.Status.SELECT else SpecSkuModel.Status.UNSELECT
                        specValue.stock = src.stock
                    } else {
                        specValue.status = SpecSkuModel.Status.INACTIVE
                        specValue.stock = 0
                    }
                }
            }
        }

        // The whole list is redrawn because a change in one group can affect values in every
        // group.
        notifyDataSetChanged()


        onSkuSelect?.also { callback ->
            StringBuffer().also { sb ->
                data.forEach { spec ->
                    val list = spec.specValues
                    // Keys are joined in data order rather than sorted by groupId, and only values
                    // still SELECT after the pass above are used.
                    list.forEach specValues@{ spin ->
                        if (spin.status == SpecSkuModel.Status.SELECT) {
                            sb.append(spin.key)
                            sb.append(";")
                        }
                    }
                }
            }.also {

                val key = it.trimEnd(';').toString()
                val sku = skuAllMap[key]
                // selectedEntities was gathered before this pass, so it can hold a value that the
                // pass has just set to INACTIVE.
                callback.invoke(selectedEntities, sku)
            }
        }
    }

}
