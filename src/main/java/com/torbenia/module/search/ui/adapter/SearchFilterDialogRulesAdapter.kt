/*
 * Binds the rules of a search filter dialog: each outer row shows a rule's name and hosts a nested
 * list of that rule's options. The options appear as a vertical checklist when displayDirection is
 * "vertical" and as wrapping chips otherwise. Taps flip the checked flags on each rule's SortItem
 * objects, and those flags are the shared state: getSelectedFilter reads them, and
 * resetCheckStatus clears them and rebinds every row.
 */
package com.torbenia.module.search.ui.adapter

import android.graphics.Typeface
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.torbenia.android.extension.dp.dp
import com.torbenia.module.search.R
import com.torbenia.module.search.databinding.RecyclerViewSearchDialogFilterBinding
import com.torbenia.module.search.databinding.RecyclerViewSearchDialogFilterItemLineBinding
import com.torbenia.module.search.model.SearchFilterRule
import com.torbenia.module.search.model.SortItem
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration

import okhttp3.internal.toImmutableList

class SearchFilterDialogRulesAdapter(data: MutableList<SearchFilterRule>) :
    BaseQuickAdapter<SearchFilterRule, BaseViewHolder>(R.layout.recycler_view_search_dialog_filter, data) {

    /**
     * This runs on each bind, including when a recycled row is reused for another rule. So both
     * handlers replace the nested RecyclerView's layout manager, decorations and adapter instead
     * of adding to them.
     */
    override fun convert(holder: BaseViewHolder, item: SearchFilterRule) {
        val viewBinding = RecyclerViewSearchDialogFilterBinding.bind(holder.itemView)
        viewBinding.tvName.text = item.name
        if (item.displayDirection == "vertical") {
            //Line
            handleLinearItems(viewBinding.recyclerView, item, item.isCheckboxType)
        } else {
            handleFlexItems(viewBinding.recyclerView, item, item.isCheckboxType)
        }
    }

    private fun handleFlexItems(
        recyclerView: RecyclerView,
        item: SearchFilterRule,
        isCheckboxType: Boolean
    ) {
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.FLEX_START
        layoutManager.alignItems = AlignItems.FLEX_START
        recyclerView.layoutManager = layoutManager

        //Divider
        val count = recyclerView.itemDecorationCount
        // Decorations from an earlier bind of this recycled row are removed first, or each rebind
        // would stack another pair of 12 dp gaps. Removing from the last index down keeps each
        // remaining index valid.
        if (count > 0) {
            for (index in count - 1 downTo 0) {
                recyclerView.removeItemDecorationAt(index)
            }
        }
        // The transparent dividers act only as spacing: 12 dp between wrapped lines and 12 dp
        // between chips on a line.
        recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(context)
                .size(12.dp).colorResId(android.R.color.transparent)
                .build()
        )
        recyclerView.addItemDecoration(
            VerticalDividerItemDecoration.Builder(context)
                .size(12.dp).colorResId(android.R.color.transparent)
                .build()
        )

        val adapter = FlexItemAdapter(item.items.toImmutableList() as MutableList<SortItem>)
        // The reported position is also used as an index into item.items, so the nested list is
        // expected to keep the same order as the rule's items.
        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            val sortItem = baseQuickAdapter.getItem(position)
            if (sortItem is SortItem) {
                // For single choice, checked options are cleared before the tapped one toggles,
                // and a tap on the already checked option just clears it and returns. Example:
                // with A checked and B unchecked, tapping B clears A, refreshes index 0 and checks
                // B. Tapping B again leaves nothing selected.
                if (!item.isCheckboxType) {
                    //单选
                    item.items.forEachIndexed { index, datum ->
                        if (datum.checked) {
                            datum.checked = false
                            baseQuickAdapter.notifyItemChanged(index)
                            if (index == position) {
                                return@setOnItemClickListener
                            }
                        }
                    }
                }
                sortItem.checked = !sortItem.checked
                baseQuickAdapter.notifyItemChanged(position)
            }
        }
        recyclerView.adapter = adapter
    }

    private fun handleLinearItems(
        recyclerView: RecyclerView,
        item: SearchFilterRule,
        isCheckboxType: Boolean
    ) {
        // The vertical list uses no dividers, so stale decorations from an earlier flex bind of
        // this row are only removed.
        recyclerView.layoutManager = LinearLayoutManager(context)
        val count = recyclerView.itemDecorationCount
        if (count > 0) {
            for (index in count - 1 downTo 0) {
                recyclerView.removeItemDecorationAt(index)
            }
        }

        val adapter = LineItemAdapter(item.items.toImmutableList() as MutableList<SortItem>)
        // This uses the same selection logic as the flex list: single choice clears the others
        // first, and a tap on the selected option deselects it; checkbox type just toggles.
        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            val sortItem = baseQuickAdapter.getItem(position)
            if (sortItem is SortItem) {
                if (!item.isCheckboxType) {
                    //单选
                    item.items.forEachIndexed { index, datum ->
                        if (datum.checked) {
                            datum.checked = false
                            baseQuickAdapter.notifyItemChanged(index)
                            if (index == position) {
                                return@setOnItemClickListener
                            }
                        }
                    }
                }
                sortItem.checked = !sortItem.checked
                baseQuickAdapter.notifyItemChanged(position)
            }
        }
        recyclerView.adapter = adapter
    }


    /**
     * Returns a copy of each rule that has at least one checked option, with its items narrowed to
     * the checked ones, and leaves out rules with nothing checked. Example: options X, Y, Z with X
     * and Z checked yield a copy holding X and Z. The originals keep their full lists because only
     * the copy's items are reassigned.
     */
    fun getSelectedFilter(): List<SearchFilterRule> {
        val list = ArrayList<SearchFilterRule>()
        data.forEach { rule ->
            val sorts = rule.items.filter { sortItem -> sortItem.checked == true }
            if (sorts.isNotEmpty()) {
                val newRule = rule.copy()
                newRule.items = sorts
                list.add(newRule)
            }
        }
        return list
    }

    /**
     * Clears every option flag in every rule, then rebinds all rows. Each rebind creates new
     * nested adapters, so the cleared state shows in every nested list.
     */
    fun resetCheckStatus() {
        data.forEach { filterRule ->
            filterRule.items.forEach { sortItem ->
                sortItem.checked = false
            }
        }
        notifyDataSetChanged()
    }

    inner class FlexItemAdapter(data: MutableList<SortItem>) :
        BaseQuickAdapter<SortItem, BaseViewHolder>(
            R.layout.recycler_view_search_dialog_filter_item_flex,
            data
        ) {

        /**
         * The colours are resolved lazily on the first bind, when the adapter's context is
         * available, and are then reused for every chip.
         */
        private val textColor by lazy {
            context.resources.getColor(R.color.black_666)
        }

        private val textSelectedColor by lazy {
            context.resources.getColor(R.color.white)
        }

        override fun convert(holder: BaseViewHolder, item: SortItem) {
            (holder.itemView as? TextView)?.apply {
                text = item.name
                updateStyleByCheck(this, item.checked)
            }
        }

        private fun updateStyleByCheck(itemView: TextView, checked: Boolean) {
            if (!checked) {
                itemView.setTextColor(textColor)
                itemView.background =
                    context.resources.getDrawable(R.drawable.bg_search_quick_filter)
            } else {
                itemView.setTextColor(textSelectedColor)
                itemView.background =
                    context.resources.getDrawable(R.drawable.bg_search_quick_filter_selected)
            }
        }
    }

    private inner class LineItemAdapter(data: MutableList<SortItem>) :
        BaseQuickAdapter<SortItem, BaseViewHolder>(
            R.layout.recycler_view_search_dialog_filter_item_line,
            data
        ) {

        override fun convert(holder: BaseViewHolder, item: SortItem) {
            val binding = RecyclerViewSearchDialogFilterItemLineBinding.bind(holder.itemView)
            binding.tvName.text = item.name
            // Both branches set the icon, colour and typeface, so a recycled row never keeps the
            // style of the option it showed before.
            if (item.checked) {
                binding.imgCheck.setImageResource(R.mipmap.icon_common_checked)
                binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.black))
                binding.tvName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                binding.imgCheck.setImageResource(R.mipmap.icon_common_unchecked)
                binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.black_666))
                binding.tvName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }
}
