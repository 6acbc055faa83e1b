package com.torbenia.module.common.ui.adapter

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.torbenia.android.base.ui.fragment.BaseFragment
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.router.put
import com.torbenia.module.track.bean.recommend.RecommendContent
import com.torbenia.module.track.bean.recommend.RecommendRsp

class Recommended {
    class Builder {
        private val params = RecommendedParams()
        private val callbacks = RecommendedCallbacks()

        /**
         * 设置加载到尾部时的描述内容。
         * @param content String
         * @return Builder
         */
        fun setEndContent(content: String): Builder {
            params.endContent = content
            return this
        }

        /**
         * 设置推荐标题。
         * @param title String?
         * @return Builder
         */
        fun setRecommendTitle(title: String?): Builder {
            params.recommendTitle = title
            return this
        }

        /**
         * 设置是否可以刷新或者加载更多。
         * @param canRefresh Boolean
         * @param canLoadMore Boolean
         * @return Builder
         */
        fun setCanRefreshOrLoadMore(canRefresh: Boolean, canLoadMore: Boolean): Builder {
            this.params.canRefresh = canRefresh
            this.params.canLoadMore = canLoadMore
            return this
        }

        fun setCloseRecommend(closeRecommend:Boolean): Builder {
            this.params.closeRecommend = closeRecommend
            return this
        }

        /**
         * 设置顶部布局。setContentView
         *
         * @param layoutId Int
         * @param onChildViewCallback Function1<View, Unit>
         * @return Builder
         */
        fun setHeaderLayoutId(
            @LayoutRes layoutId: Int,
            onChildViewCallback: (View) -> Unit = {}
        ): Builder {
            params.headerLayoutId = layoutId
            callbacks.onChildViewCallback = onChildViewCallback
            return this
        }

        /**
         * 设置回调 OnRefreshOrLoadMore
         *
         * @param onReloadData Function1<Function0<Unit>, Unit>
         * @return Builder
         */
        fun setOnReload(onReloadData: (() -> Unit) -> Unit): Builder {
            callbacks.onReloadData = onReloadData
            return this
        }

        /**
         * 设置 ApiRepo
         *
         * @param apiRepo Function1<Int, RecommendRsp?>
         * @return Builder
         */
        fun setApiRepo(apiRepo: suspend (page: Int) -> RecommendRsp?): Builder {
            callbacks.apiRepo = apiRepo
            return this
        }

        /**
         * 设置item被点击时的回调
         *
         * @param onItemClick Function5<Int, String, String, String, RecommendContent, Unit>
         * @return Builder
         */
        fun setOnItemClickListener(onItemClick: (Int, String?, String?, String?, RecommendContent) -> Unit): Builder {
            callbacks.onItemClick = onItemClick
            return this
        }

        /**
         * 设置item显示时的回调
         *
         * @param onItemShow Function5<Int, String, String, String, RecommendContent, Unit>
         * @return Builder
         */
        fun setOnItemShowListener(onItemShow: (Int, String?, String?, String?, RecommendContent) -> Unit): Builder {
            callbacks.onItemShow = onItemShow
            return this
        }

        /**
         * 以 Adapter 的形式使用
         *
         * @param activity FragmentActivity
         * @return RecommendedFragmentAdapter
         */
        fun builder(activity: FragmentActivity): RecommendedFragmentAdapter {
            return RecommendedFragmentAdapter(activity, params, callbacks)
        }

        /**
         * 以 Adapter 的形式使用
         *
         * @param fragment Fragment
         * @return RecommendedFragmentAdapter
         */
        fun builder(fragment: Fragment): RecommendedFragmentAdapter {
            return RecommendedFragmentAdapter(fragment, params, callbacks)
        }

        /**
         * 以 Fragment 的形式使用，在指定的 [containerViewId] 中显示
         *
         * @param fragmentManager FragmentManager
         * @param containerViewId Int
         */
        fun build(fragmentManager: FragmentManager, @IdRes containerViewId: Int): Unit {
            fragmentManager.beginTransaction().run {
                replace(
                    containerViewId,
                    Router.findFragmentNotNull("/product/page/details/RecommendedFragment") {
                        put(
                            "params" to params
                        )
                    }.run {
                        if (this is BaseFragment) {
                            setTagIfAbsent("callbacks", callbacks)
                        }
                        this
                    }
                )
                commitAllowingStateLoss()
            }
        }
    }
}
