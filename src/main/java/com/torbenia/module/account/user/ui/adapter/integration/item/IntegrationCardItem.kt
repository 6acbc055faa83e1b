/*
 * Binds an IntegrationCard into the card layout: the total, then either a "no consumption" title
 * or the entry's source and date, its points text and an underlined history link. Tapping the link
 * calls goToHistoryIntegrationFragment on an IntegrationViewModel belonging to the hosting
 * activity. That view model is resolved lazily on the first tap. Reflection first reads the
 * activity's ViewModelStore map; if that yields nothing, ViewModelProvider on the same activity
 * supplies the instance.
 */
package com.torbenia.module.account.user.ui.adapter.integration.item

import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torbenia.android.base.ui.adapter.BaseBindingItem
import com.torbenia.android.base.ui.adapter.holder.BaseBindingViewHolder
import com.torbenia.android.extension.view.onClick
import com.torbenia.module.account.user.R
import com.torbenia.module.account.user.bean.integration.IntegrationCard
import com.torbenia.module.account.user.bean.integration.pointDesc
import com.torbenia.module.account.user.databinding.ItemIntegrationCardBinding
import com.torbenia.module.account.user.viewmodel.IntegrationViewModel
import com.torbenia.module.common.extenstion.letInvisible
import com.torbenia.module.common.extenstion.letVisible

class IntegrationCardItem :
    BaseBindingItem<IntegrationCard, ItemIntegrationCardBinding>() {

    /**
     * Computed once, on the first click, and then cached for this item; LazyThreadSafetyMode.NONE
     * adds no locking, so it relies on being read from a single thread.
     */
    private val activityViewModel by lazy(LazyThreadSafetyMode.NONE) {
        var apiByReflect: IntegrationViewModel? = null
        val activity = context
        if (activity is ComponentActivity) {
            //获取activity里的ViewMode
            try {
                // This reads the store's private field by name. If the field is missing or holds
                // another type, the exception is caught and the ViewModelProvider fallback below
                // is used.
                val field = activity.viewModelStore.javaClass.getDeclaredField("mMap")
                field.isAccessible = true
                val map = field.get(activity.viewModelStore) as HashMap<String, ViewModel>
                field.isAccessible = false

                val filters =
                    map.filterKeys { it.contains("com.torbenia.module.account.user.viewmodel.IntegrationViewModel") }
                // If several entries match, the first one in HashMap iteration order wins, and
                // that order is not defined.
                apiByReflect = filters.values.firstOrNull { it is IntegrationViewModel } as IntegrationViewModel?
            } catch (e: Exception) {
                apiByReflect = null
            }
        }

        // ViewModelProvider returns the activity's existing default-keyed instance or creates one.
        // The context must be a ComponentActivity, otherwise the !! throws.
        apiByReflect ?: (context as? ComponentActivity)?.let {
            ViewModelProvider(
                it
            ).get(IntegrationViewModel::class.java)
        }!!
    }

    override fun convert(
        holder: BaseBindingViewHolder<ItemIntegrationCardBinding>,
        data: IntegrationCard
    ) {
        holder.viewBinding.apply {
            cardTotal.text = data.totalIntegration

            val item = data.integration

            if (item == null) {
                emptyContainer.letInvisible()
                cardItemTitle.text =
                    context.getString(R.string.text_integration_none_consume)
            } else {
                emptyContainer.letVisible()
                // With an empty source only the date is shown; otherwise the source and date are
                // both formatted into the wrap template.
                if (item.source.isNotEmpty()) {
                    cardItemTitle.text = context.getString(
                        R.string.text_integration_wrap_placeholder,
                        item.source,
                        item.date
                    )
                } else {
                    cardItemTitle.text = item.date
                }

                cardItemNums.text = item.pointDesc

                val spannableString =
                    SpannableString(context.getString(R.string.text_integration_go_history))
                // Underlines characters 0 to 3 of the resolved string; setSpan throws if that
                // string is shorter than four characters.
                spannableString.setSpan(UnderlineSpan(), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                cardHistory.text = spannableString
                cardHistory.onClick {
                    activityViewModel.goToHistoryIntegrationFragment()
                }
            }
        }
    }

}
