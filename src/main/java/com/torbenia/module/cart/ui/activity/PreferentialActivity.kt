/*
 * Shows the products that belong to one promotion, with optional sort tabs above the list and a
 * collapsing header that shows the promotion's name, description and date range. The promotion id,
 * type and subtype come from intent extras and are copied into PreferentialViewModel, which then
 * loads the product pages and the promotion details. The view model publishes tabs, content and
 * promotionInfo, and the activity renders them. Tab clicks go back to the view model through
 * reset. The isNewTab flag, shared by initTab and tabSelected, keeps a tab rebuild from triggering
 * a reload.
 */
package com.torbenia.module.cart.ui.activity

import android.content.ComponentName
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.extension.context.Intent
import com.torbenia.android.extension.context.IntentPreference
import com.torbenia.android.extension.interceptor.component.ComponentInterceptor
import com.torbenia.android.extension.resources.colorRes
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.extension.view.onClick
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.cart.R
import com.torbenia.android.extension.data.defaultDiffCallback
import com.torbenia.module.cart.databinding.ActivityCartPreferentialBinding
import com.torbenia.module.cart.databinding.ItemCartPreferentialTabBinding
import com.torbenia.module.cart.model.PreferentialTabModel
import com.torbenia.module.cart.ui.adapter.PreferentialAdapter
import com.torbenia.module.cart.viewmodel.PreferentialViewModel
import com.torbenia.module.common.databinding.ActivityCommonBinding
import com.torbenia.module.common.router.manager.ProductDetailsProviderManager
import com.torbenia.module.common.ui.widget.CommonRvLoadMoreView
import com.torbenia.module.track.base.GoodsTrack
import com.torbenia.module.track.bean.ProductCard
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlin.math.abs

@SensorsPageUrl(title = "凑单专区", url = "torbenia://p/PreferentialActivity")
@ComponentInterceptor
class PreferentialActivity : BaseModelActivity<PreferentialViewModel, ActivityCartPreferentialBinding>(),
    TabLayout.OnTabSelectedListener {

    /**
     * Binds the shared base layout from mRoot so the activity can reach the common title bar,
     * whose two title views are cross-faded as the app bar scrolls.
     */
    private val mRootBinding: ActivityCommonBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityCommonBinding.bind(mRoot!!) }

    /**
     * Scrolling near the end asks the view model for the next page through loadData. The diff
     * callback lets later pages be merged with setDiffNewData instead of replacing the whole list.
     */
    private val adapter: PreferentialAdapter by lazy(LazyThreadSafetyMode.NONE) {
        PreferentialAdapter().apply {
            loadMoreModule.run {
                loadMoreView = CommonRvLoadMoreView("没有更多商品啦")
                isEnableLoadMore = true
                isAutoLoadMore = true
                setOnLoadMoreListener { mViewModel.loadData() }
            }
            setDiffCallback(defaultDiffCallback())
        }
    }

    /**
     * Each extra falls back to a default of "" or -1, which initData treats as missing.
     */
    private val promotionId: String by IntentPreference(String::class.java, null, "coupon_id", "")

    private val promotionType: Int by IntentPreference(Int::class.javaObjectType, null, "promotion_type", -1)

    private val promotionSubtype: Int by IntentPreference(Int::class.javaObjectType, null, "promotion_subtype", -1)

    /**
     * Set by initTab and cleared by tabSelected, so that the first selection callback after a
     * rebuild is ignored.
     */
    private var isNewTab = false

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Each failed check shows its own toast, finishes the activity and returns, so at most one
        // message appears and nothing is loaded.
        if (promotionId.isBlank()) {
            toast("缺少优惠ID")
            finish()
            return
        }
        if (promotionType == -1) {
            toast("缺少优惠类型")
            finish()
            return
        }
        if (promotionSubtype == -1) {
            toast("缺少优惠子类型")
            finish()
            return
        }
        Log.e("promotionSubtype", promotionSubtype.toString())
        // The ids are copied into the view model before the two requests start.
        mViewModel.promotionId = promotionId
        mViewModel.promotionType = promotionType
        mViewModel.promotionSubtype = promotionSubtype
        mViewModel.loadData()
        mViewModel.promotionInfo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mRootBinding.baseTitleBar.apply {
            tvTitle.text = getString(R.string.text_cart_favorable_zone)
            tvTitle2.setTextColor(R.color.red_ca373e.colorRes)
        }
        mViewBinding.tlTop.run {
            addOnTabSelectedListener(this@PreferentialActivity)
        }
        mViewBinding.rvContent.run {
            adapter = this@PreferentialActivity.adapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }
    }

    override fun dataBinding() {
        super.dataBinding()
        mViewModel.tabs.collectOnLifecycle {
            // With zero or one tab there is nothing to choose between, so the bar is hidden and
            // the tabs are not rebuilt.
            if (it.size <= 1) {
                mViewBinding.tlTop.isVisible = false
            } else {
                mViewBinding.tlTop.isVisible = true
                initTab(it)
            }
        }
        mViewModel.content.observe {
            // Page 1, the first load or a load after reset, replaces the adapter data outright.
            // Later pages are diffed against what is already shown.
            if (mViewModel.pageIndex == 1)
                adapter.setNewInstance(it.toMutableList())
            else
                adapter.setDiffNewData(it.toMutableList())
        }
        mViewModel.promotionInfo.collectOnLifecycle {
            // The header block is shown only when there is a promotion name. The date row is shown
            // only when there is a time interval.
            mViewBinding.llContent.isVisible = it.promotionName.isNotBlank()
            mViewBinding.tvInstructions.text = it.promotionName
            mViewBinding.tvDiffPrice.isVisible = false
            mViewBinding.tvDiffPrice.text = it.showDiscountDesc
            mViewBinding.tvDate.isVisible = it.timeInterval.isNotBlank()
            mViewBinding.tvDate.text = String.format(getString(R.string.text_cart_activity_date), it.timeInterval)
            // Filling tvTitle2 here also switches on the scroll cross-fade, because the offset
            // listener does nothing while this text is blank.
            mRootBinding.baseTitleBar.tvTitle2.text = it.promotionName
        }
    }

    override fun initListener() {
        super.initListener()
        adapter.run {
            // Only the iv_collection child view is handled, and it adds the tapped product to the
            // cart.
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.iv_collection -> {
                        val product = adapter.data[position] as ProductCard
                        mViewModel.addToCart(product)
                    }
                }
            }
            setOnItemClickListener { adapter, view, position ->
                val product = adapter.data[position] as ProductCard
                ProductDetailsProviderManager
                    .goProductDetailsPage(
                        product.spuId,
                        product.skuId
                    )
                // The tracked position is 1-based, so the first item is reported as 1.
                GoodsTrack.eventItemClick(
                    pos = position + 1,
                    sectionId = "AddonItems_Products",
                    skuId = product.skuId,
                    spuId = product.spuId,
                    goodsName = product.name,
                    category = product.frontCategoryLevelOneIds,
                    brandName = product.brandName,
                    price = product.presentPrice,
                    officialPrice = product.marketPrice,
                    internationalProducts = product.internationalProducts,
                    className = product.className,
                    favorite = product.favourite
                )
            }
        }
        mViewBinding.tvCart.onClick {
            val intent = Intent()
            intent.component = ComponentName(this@PreferentialActivity, CartActivity::class.java)
            startActivity(intent)
        }
        // The fade range is the app bar height minus the tvDiffPrice height. For example, with a
        // 300px bar and a 50px tvDiffPrice the range is 250. An offset of -125 gives value 0.5, so
        // both titles are half visible. At -250 the first title is hidden and the promotion name
        // is fully shown.
        mViewBinding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val title2 = mRootBinding.baseTitleBar.tvTitle2.text
            if (title2.isBlank()) {
                return@OnOffsetChangedListener
            }
            val height =
                (appBarLayout.height - mViewBinding.tvDiffPrice.height).toFloat()
            val value = (height - abs(verticalOffset)) / height
            mRootBinding.baseTitleBar.tvTitle.alpha = value
            mRootBinding.baseTitleBar.tvTitle2.alpha = 1 - value
        })
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        tabSelected(tab)
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(PreferentialActivity@ this, tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tabUnselected(tab)
    }

    /**
     * Tapping the tab that is already selected runs the same logic as a new selection, which flips
     * a two-way sort.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
        tabSelected(tab)
    }

    /**
     * Only the NO_VIEW statuses are forwarded to the load-more footer. An empty page ends paging,
     * and false keeps the end view visible.
     */
    override fun onLoadStatusChanged(loadStatus: LoadStatus) {
        super.onLoadStatusChanged(loadStatus)
        when (loadStatus) {
            LoadStatus.SUCCESS_NO_VIEW -> adapter.loadMoreModule.loadMoreComplete()
            LoadStatus.FAIL_NO_VIEW -> adapter.loadMoreModule.loadMoreFail()
            LoadStatus.EMPTY_NO_VIEW -> adapter.loadMoreModule.loadMoreEnd(false)
            else -> { }
        }
    }

    /**
     * Rebuilds every tab from the model. Only the selected tab gets bold text and a sort icon that
     * matches its curStatus. Unselected tabs keep the layout's default icon, which is shown only
     * when needSoft is set.
     */
    private fun initTab(it: List<PreferentialTabModel>) {
        isNewTab = true
        mViewBinding.tlTop.removeAllTabs()
        it.forEach { item ->
            val tab = mViewBinding.tlTop.newTab()
            val itemTab = ItemCartPreferentialTabBinding.inflate(
                layoutInflater,
                mViewBinding.tlTop,
                false
            )
            itemTab.tvName.text = item.name
            itemTab.ivSoft.isVisible = item.needSoft
            if (item.selected) {
                itemTab.tvName.typeface = Typeface.DEFAULT_BOLD
                when (item.curStatus) {
                    PreferentialTabModel.Unspecified -> itemTab.ivSoft.setImageResource(R.mipmap.icon_cart_price_normal)
                    PreferentialTabModel.Ascending -> itemTab.ivSoft.setImageResource(R.mipmap.icon_cart_price_ascending)
                    PreferentialTabModel.Descending -> itemTab.ivSoft.setImageResource(R.mipmap.icon_cart_price_descending)
                }
            } else {
                itemTab.tvName.typeface = Typeface.DEFAULT
            }
            tab.customView = itemTab.root
            // Passing item.selected marks the initially chosen tab. The selection event this can
            // fire is swallowed because isNewTab is true.
            mViewBinding.tlTop.addTab(tab, item.selected)
        }
    }

    private fun tabSelected(tab: TabLayout.Tab) {
        // Skip the selection fired while the tabs are being rebuilt
        if (isNewTab) {
            isNewTab = false
            return
        }
        // The tab position is used as an index into the view model's tab list, so the TabLayout
        // must be built in the same order as that list.
        val itemTab = mViewModel.tabs.value[tab.position]
        val customView = ItemCartPreferentialTabBinding.bind(mViewBinding.tlTop.getTabAt(tab.position)?.customView!!)
        customView.tvName.typeface = Typeface.DEFAULT_BOLD
        // The result is the ascending flag passed to reset. With one id, it is true only when that
        // id is named "asc". With two ids, an Unspecified or Descending tab switches to Ascending
        // and yields true only if an "asc" id exists. An Ascending tab switches to Descending and
        // yields false. Any other id count yields false.
        val boolean = when (itemTab.ids.size) {
            1 -> {
                itemTab.ids.first().name == "asc"
            }
            2 -> {
                when (itemTab.curStatus) {
                    PreferentialTabModel.Unspecified, PreferentialTabModel.Descending -> {
                        customView.ivSoft.setImageResource(R.mipmap.icon_cart_price_ascending)
                        itemTab.curStatus = PreferentialTabModel.Ascending
                        itemTab.ids.firstOrNull { it.name == "asc" } != null
                    }
                    PreferentialTabModel.Ascending -> {
                        customView.ivSoft.setImageResource(R.mipmap.icon_cart_price_descending)
                        itemTab.curStatus = PreferentialTabModel.Descending
                        itemTab.ids.firstOrNull { it.name == "desc" }
                        false
                    }
                    else -> false
                }
            }
            else -> false
        }
        itemTab.selected = true
        // Restarts loading with the tab's id and the chosen direction.
        mViewModel.reset(itemTab.id, boolean)
    }

    /**
     * Resets the leaving tab to an unbold name, the normal icon and Unspecified, so selecting it
     * again starts from ascending.
     */
    private fun tabUnselected(tab: TabLayout.Tab) {
        val itemTab = mViewModel.tabs.value[tab.position]
        val customView = ItemCartPreferentialTabBinding.bind(mViewBinding.tlTop.getTabAt(tab.position)?.customView!!)
        customView.tvName.typeface = Typeface.DEFAULT
        customView.ivSoft.setImageResource(R.mipmap.icon_cart_price_normal)
        itemTab.curStatus = PreferentialTabModel.Unspecified
        itemTab.selected = false
    }


}
