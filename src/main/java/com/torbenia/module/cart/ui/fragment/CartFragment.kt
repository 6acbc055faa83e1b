/*
 * Shows the shopping cart as two pager tabs, one fed by the `local` and one by the `international`
 * part of the cart result, plus a manage/complete toggle and a recommendation view for the empty
 * state. `CartViewModel` publishes the cart result, and `observer()` uses it to pick the tab, fill
 * the counters and title, and switch between the cart and empty layouts. Reloads go through
 * `requestCartData`, which asks the child `CartTabFragment` on the current page to refresh. Edit
 * mode lives in `mCartStatus` and is pushed to every added child by `changeCartStatus`.
 */
package com.torbenia.module.cart.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ktx.fitsTitleBar
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.fragment.BaseModelFragment
import com.torbenia.android.extension.toast.toastNull
import com.torbenia.android.extension.view.onClick
import com.torbenia.android.harmayhttp.exception.HttpSuccessFalseException
import com.torbenia.android.harmayhttp.exception.HttpTransformerException
import com.torbenia.android.loadview.ext.loadView
import com.torbenia.module.cart.R
import com.torbenia.module.cart.databinding.FragmentCartLayoutBinding
import com.torbenia.module.cart.model.CartContentModel
import com.torbenia.module.cart.viewmodel.CartViewModel
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letVisible
import com.torbenia.module.common.router.manager.LoginProviderManager
import com.torbenia.module.common.viewmodel.DataStatus
import com.torbenia.module.track.bean.GoodsData
import com.torbenia.module.track.cart.CartDataTrack
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

@SensorsPageUrl(title = "购物车", url = "torbenia://p/cart")
class CartFragment : BaseModelFragment<CartViewModel, FragmentCartLayoutBinding>() {
    /**
     * Set once the first automatic tab switch has run, so later results with `requestType` 0 no
     * longer move the user between tabs.
     */
    private var isFirstShow: Boolean = false

    /**
     * Indexed by pager position in `requestCartData`, so the list order must match the page order
     * (index 0 for `shopperTv`, index 1 for `labTv`).
     */
    var fragmentList = ArrayList<CartTabFragment>()

    //管理状态：0 为普通，1 为编辑中
    var mCartStatus = 0

    /**
     * Sum from the last successful result: valid quantities plus the SKU count of the first
     * invalid group on each side; it is 0 until a result arrives.
     */
    var totalNumber = 0

    internal var showBack = false


    companion object {
        private const val KEY = "key"
        /**
         * `showBack` is carried in the arguments under `KEY` and read back in `initData` to decide
         * whether `ivBack` is shown.
         */
        fun newInstance(showBack: Boolean = false): CartFragment {
            val args = Bundle()
            args.putBoolean(KEY, showBack)
            val fragment = CartFragment()

            fragment.arguments = args
            return fragment
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        arguments?.let {
            showBack = it.getBoolean(KEY)
        }
    }

    override fun initBar(view: View) {
        super.initBar(view)
        fitsTitleBar(mViewBinding.title)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.ivBack.visibility = if (showBack) View.VISIBLE else View.GONE
        // Pull-to-refresh passes `false` so no loading view is shown on top of the refresh
        // indicator; `observer()` calls `finishRefresh` on every result.
        mViewBinding.tabRefresh.setOnRefreshListener {
            requestCartData(false)
        }
        mViewBinding.shopperTv.setSelected(true)
        mViewBinding.shopperTv.setOnClickListener {
            mViewBinding.viewPage.setCurrentItem(0)
            it.isSelected = true
            mViewBinding.labTv.isSelected = false
            mViewBinding.shopperLine.letVisible()
            mViewBinding.labLine.letGone()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mViewBinding.labTv.setOnClickListener {
            it.isSelected = true
            mViewBinding.shopperTv.isSelected = false
            mViewBinding.viewPage.setCurrentItem(1)

            mViewBinding.shopperLine.letGone()
            mViewBinding.labLine.letVisible()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Toggles between 0 and 1, swaps the label between manage and complete, then passes the
        // new status to the child tabs.
        mViewBinding.cartAdminTv.onClick {
            if (mCartStatus == 0) {
                mViewBinding.cartAdminTv.setText(resources.getString(R.string.cart_title_complete))
                mCartStatus = 1
            } else {
                mViewBinding.cartAdminTv.setText(resources.getString(R.string.cart_title_admin))
                mCartStatus = 0
            }
            changeCartStatus()
        }
        // Swiping is disabled, so pages change only through the tab clicks and `observer()`.
        mViewBinding.viewPage.setUserInputEnabled(false)
        mViewBinding.viewPage.adapter = CartTabPagerAdapter(this@CartFragment)
        mViewBinding.viewPage.registerOnPageChangeCallback(
            CartTabChangeCallback(
                mViewBinding
            )
        )
        mViewBinding.cartRecommend.letGone()
        loadRecommend()
        observer()
    }

    //更改管理状态
    private fun changeCartStatus() {
        // Children not yet added are skipped and do not receive the new status.
        this.fragmentList.forEach {
            if (it.isAdded) {
                it.changeStatus(mCartStatus)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mViewBinding.ivBack.onClick {
            this.activity?.finish()
        }
    }

    /**
     * @param loading 是否是需要展示加载框的请求
     */
    private fun requestCartData(loading: Boolean = true) {
        // Returns with no request while no child tab is registered.
        if (fragmentList.size < 1) {
            return
        }
        val cartTabFragment = fragmentList[mViewBinding.viewPage.getCurrentItem()] as CartTabFragment
        cartTabFragment.refresh(loading)
    }

    private fun observer() {
        mViewModel.mLoadStatus.observe {
            loadView?.setCurrentStatus(it)
        }
        // `finishRefresh` runs first so the refresh indicator stops on success and error alike.
        mViewModel.cartInfoModel.observe(this) { state ->
            mViewBinding.tabRefresh.finishRefresh()
            val error = state.error

            if (state.status == DataStatus.SUCCESS) {
                val mCartInfoModel = state.data
                val showMode = mCartInfoModel?.showMode
                val mShopperNumber =
                    mCartInfoModel?.international?.summary?.totalValidQuantity ?: 0
                val mLabNumber = mCartInfoModel?.local?.summary?.totalValidQuantity ?: 0

                var mRequestType = mCartInfoModel?.requestType

                // `&&` binds tighter than `||`, so this reads `(!isFirstShow && type == 0) || type
                // == 1`. Example: local 0, international 3, `requestType` 1 → `labTv` is selected
                // even after the first show, because its label carries the international count.
                if (mLabNumber == 0 && mShopperNumber > 0 && (!isFirstShow && mRequestType == 0 || mRequestType == 1)) {
                    mViewBinding.shopperTv.isSelected = false
                    mViewBinding.labTv.isSelected = true
                    mViewBinding.shopperLine.letGone()
                    mViewBinding.labLine.letVisible()
                    // The page itself moves only when `showMode` is 2 or 3 and the pager is still
                    // on the other page.
                    if (mViewBinding.viewPage.getCurrentItem() == 0 && (showMode == 3 || showMode == 2)) {
                        mViewBinding.viewPage.setCurrentItem(1)
                    }
                    isFirstShow = true
                }
                // The mirror case: only local items are valid, so `shopperTv` (the local count) is
                // selected and page 0 is shown.
                if (mLabNumber > 0 && mShopperNumber == 0 && (!isFirstShow && mRequestType == 0 || mRequestType == 1)) {
                    mViewBinding.shopperTv.isSelected = true
                    mViewBinding.labTv.isSelected = false
                    mViewBinding.shopperLine.letVisible()
                    mViewBinding.labLine.letGone()
                    if (mViewBinding.viewPage.getCurrentItem() == 1 && (showMode == 3 || showMode == 2)) {
                        mViewBinding.viewPage.setCurrentItem(0)
                    }
                    isFirstShow = true
                }

                var mShopperDefaultNumber = 0
                var mLabDefaultNumber = 0

                // Only the first invalid group is counted. Example: local invalid groups with 3
                // and 2 SKUs add 3, not 5.
                if (mCartInfoModel?.local?.invalidContent?.isNotEmpty() == true) {
                    mLabDefaultNumber =
                        mCartInfoModel?.local?.invalidContent?.get(0)?.skus?.size ?: 0
                }

                if (mCartInfoModel?.international?.invalidContent?.isNotEmpty() == true) {
                    mShopperDefaultNumber =
                        mCartInfoModel?.international?.invalidContent?.get(0)?.skus?.size ?: 0
                }
                // Example: local 2 valid, international 0, first local invalid group 3 SKUs →
                // `totalNumber` is 5, so the cart layout stays visible.
                totalNumber = mLabNumber + mShopperNumber + mLabDefaultNumber + mShopperDefaultNumber
                if (totalNumber > 0) {
                    mViewBinding.tabLl.letVisible()
                    mViewBinding.tabRefresh.letVisible()
                    mViewBinding.cartRecommend.letGone()

                    mViewBinding.cartAdminTv.letVisible()
                } else {
                    mViewBinding.tabLl.letGone()
                    mViewBinding.cartRecommend.letVisible()
                    mViewBinding.tabRefresh.letGone()
                    mViewBinding.cartAdminTv.letGone()

                    //购物车没数据，默认重置状态
                    if (mCartStatus == 1) {
                        // With an empty cart, edit mode is dropped and the children are told, so
                        // the toggle does not stay on complete while hidden.
                        mViewBinding.cartAdminTv.setText(resources.getString(R.string.cart_title_admin))
                        mCartStatus = 0
                        changeCartStatus()
                    }
                }

                // `labTv` shows the international count and `shopperTv` the local count, matching
                // the tab choice above.
                mViewBinding.labTv.text = String.format(
                    resources.getString(R.string.cart_shop_lab_number),
                    mShopperNumber
                )
                mViewBinding.shopperTv.text = String.format(
                    resources.getString(R.string.cart_shop_tab_number),
                    mLabNumber
                )
                // Mode 3 shows both tabs and totals both sides in the title. Mode 1 shows only the
                // local count. Any other mode shows the international count.
                if (showMode == 3) {
                    mViewBinding.tabLl.letVisible()
                    mViewBinding.titleLeft.text = String.format(
                        resources.getString(R.string.cart_title_format),
                        mLabNumber + mShopperNumber
                    )
                } else {
                    mViewBinding.tabLl.letGone()
                    if (showMode == 1) {
                        mViewBinding.titleLeft.text = String.format(
                            resources.getString(R.string.cart_title_format),
                            mLabNumber
                        )
                    } else {
                        mViewBinding.titleLeft.text = String.format(
                            resources.getString(R.string.cart_title_format),
                            mShopperNumber
                        )
                    }

                }
                val mLocal = mCartInfoModel?.local
                val mInternational = mCartInfoModel?.international
                // Tracking is handed the request type, and a view event is sent only for type 0.
                trackViewCart(mRequestType, mLocal, mInternational)
            } else if (state.status == DataStatus.ERROR) {
                // Only these two exception types carry a code; other errors end here with no
                // message.
                if (error is HttpSuccessFalseException || error is HttpTransformerException) {
                    val code = when (error) {
                        is HttpSuccessFalseException -> {
                            error.code
                        }
                        is HttpTransformerException -> {
                            error.code
                        }
                        else -> {
                            0
                        }
                    }
                    // An invalid-login code shows the empty layout instead of a toast.
                    if (code == CartTabFragment.LOGIN_INVALID_CODE) {
                        showEmptyView()
                    } else {
                        toastNull(error?.message)
                    }

                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment is shown again, a logged-in user gets a reload with a loading view;
        // otherwise the empty layout is shown. The recommendations reload in both cases.
        if (!hidden) {
            if (LoginProviderManager.hasLogin) {
                requestCartData()
            } else {
                showEmptyView()
            }
            mViewBinding.cartRecommend.reload()
        }
    }

    /**
     * Sets the same empty layout as a zero-item result and zeroes the title and both tab counters,
     * without touching `mCartStatus`.
     */
    private fun showEmptyView() {
        mViewBinding.tabLl.letGone()
        mViewBinding.cartRecommend.letVisible()
        mViewBinding.tabRefresh.letGone()
        mViewBinding.cartAdminTv.letGone()
        mViewBinding.titleLeft.text = String.format(resources.getString(R.string.cart_title_format), 0)

        mViewBinding.labTv.text = String.format(
            resources.getString(R.string.cart_shop_lab_number),
            0
        )
        mViewBinding.shopperTv.text = String.format(
            resources.getString(R.string.cart_shop_tab_number),
            0
        )
    }

    private fun loadRecommend() {
        mViewBinding.cartRecommend?.let {
            if (totalNumber == 0){
                it.letVisible()
            }
            // The callback receives the empty view and wires its `emptyWanderAround` button to
            // `GoHomeClick`; `!!` throws if that id is not in the view.
            it.load(childFragmentManager) { view ->
                //空视图中按钮的点击
                val wanderForView: View = view.findViewById<View>(R.id.emptyWanderAround)!!
                val proxy = GoHomeClick(this)
                wanderForView.onClick(method = proxy)
            }
        }
    }

    /** 浏览购物车 */
    private fun trackViewCart(
        mRequestType: Int?,
        local: CartContentModel?,
        international: CartContentModel?
    ) {
        if (mRequestType == 0) {
            // `launchWhenStarted` holds the tracking call until the lifecycle is at least STARTED.
            lifecycleScope.launchWhenStarted {
                CartDataTrack.trackViewCart(
                    computeGoodsData(local) + computeGoodsData(international)
                )
            }
        }
    }

    /**
     * Flattens `content` → `skuCartList` into one `GoodsData` per SKU, adding each `exchangeList`
     * entry after the regular `skus` of the same group. Returns an empty list for a null model.
     */
    private fun computeGoodsData(cartContentModel: CartContentModel?): List<GoodsData> {
        if (cartContentModel == null) return emptyList()
        val ret = arrayListOf<GoodsData>()
        cartContentModel.content.forEach { node ->
            node.skuCartList.forEach { skuModel ->
                skuModel.skus.forEach { skuBean ->
                    ret.add(
                        GoodsData(
                            skuBean.skuId,
                            skuBean.backgroupCategoryFirstId,
                            skuBean.goodsName,
                            skuBean.presentPrice,
                            skuBean.quantity
                        )
                    )
                }
                skuModel.exchangeList.forEach { skuBean ->
                    ret.add(
                        GoodsData(
                            skuBean.skuId,
                            skuBean.backgroupCategoryFirstId,
                            skuBean.goodsName,
                            skuBean.presentPrice,
                            skuBean.quantity
                        )
                    )
                }
            }
        }
        return ret
    }
}
