/*
 * Shows logistics entries from LogisticsSelectViewModel and returns the tapped one to the calling
 * activity. Each emission of the view model's data replaces the adapter's list. A tap puts the
 * chosen bean in the result intent under "general_key", sets RESULT_OK and finishes. The nested
 * decoration groups rows by each bean's firstLetter: it reserves a header gap above the first row
 * of each letter and draws the letter in that gap. It also paints a band at the top of the list
 * holding the letter of the row that is first on screen.
 */
package com.torbenia.module.order.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView

import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.extension.context.put
import com.torbenia.android.extension.dp.sp
import com.torbenia.android.extension.resources.dimenRes
import com.torbenia.module.common.databinding.ActivityCommonBinding
import com.torbenia.module.common.ui.decoration.VerticalItemDecoration
import com.torbenia.module.order.R
import com.torbenia.module.order.databinding.ActivityLogisticsSelectBinding
import com.torbenia.module.order.ui.adapter.LogisticsSelectAdapter
import com.torbenia.module.order.viewmodel.LogisticsSelectViewModel

class LogisticsSelectActivity : BaseModelActivity<LogisticsSelectViewModel, ActivityLogisticsSelectBinding>() {

    /**
     * The !! throws if mRoot is still null when this is first read, so it must not be touched
     * before the base activity has set mRoot.
     */
    private val mRootBinding: ActivityCommonBinding by lazy {
        ActivityCommonBinding.bind(mRoot!!)
    }

    private val adapter = LogisticsSelectAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mRootBinding.baseTitleBar.tvTitle.text = "填写退货物流"
        mViewBinding.rvContent.adapter = adapter
        // Decorations draw in the order they are added, so the letter headers drawn by the next
        // decoration paint over anything this one draws.
        mViewBinding.rvContent.addItemDecoration(
            VerticalItemDecoration(
                paddingLeft =
                R.dimen.dp_24.dimenRes,
                paddingRight = R.dimen.dp_24.dimenRes,
                endPosition = 0
            )
        )
        mViewBinding.rvContent.addItemDecoration(
            LogisticsSelectDecoration()
        )
    }

    override fun initListener() {
        super.initListener()
        // position indexes adapter.data directly; the caller reads the chosen bean back from the
        // result intent under "general_key".
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position]
            val intent = Intent().apply {
                put("general_key" to bean)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun dataBinding() {
        super.dataBinding()
        mViewModel.data.collectOnLifecycle {
            // toMutableList copies the emitted list, so the adapter gets its own mutable list
            // rather than the flow's.
            adapter.setNewInstance(it.toMutableList())

        }
    }

    /**
     * Relies on adapter data sorted by firstLetter so that equal letters sit together. For letters
     * A, A, B, rows 0 and 2 start groups and get a header gap; a letter that appears again later
     * gets no second header.
     */
    class LogisticsSelectDecoration : RecyclerView.ItemDecoration() {
        private val paint: Paint by lazy {
            Paint().apply {
                color = Color.BLACK
                alpha = 255
                isAntiAlias = true
                typeface = Typeface.DEFAULT_BOLD
                textSize = 20.sp.toFloat()
            }
        }

        /**
         * White fill drawn behind each letter; because it is drawn in onDrawOver, it hides row
         * content scrolling under the header.
         */
        private val paintBg: Paint by lazy {
            Paint().apply {
                color = Color.WHITE
                alpha = 255
                isAntiAlias = true
                typeface = Typeface.DEFAULT_BOLD
                textSize = 20.sp.toFloat()
            }
        }

        /**
         * Used as both the reserved top offset and the band height, so each band exactly fills its
         * gap.
         */
        private val headerHeight = R.dimen.dp_67.dimenRes.toFloat()

        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val adapter = parent.adapter as? LogisticsSelectAdapter ?: return

            //获取当前view 在Recyclerview中的位置
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            // Recomputed from the current data on every call, so changes to the list show up
            // without caching; only the head set (index 0) is used.
            getTitlesPosition(adapter.data) {
                it.firstLetter
            }.first().forEach {
                // Head indices always come from existing items and are never -1, so a view whose
                // position is NO_POSITION gets no gap.
                if (it.second == childAdapterPosition) {
                    outRect.top = headerHeight.toInt()
                }
            }
        }

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(c, parent, state)
            val adapter = parent.adapter as? LogisticsSelectAdapter ?: return
            //获取childView的数量
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent[i]
                //获取child对应的adapter position
                val childAdapterPosition = parent.getChildAdapterPosition(child)
                // by holds the child's letter only when the child starts a group, otherwise null.
                val by = getBy(
                    map = getTitlesPosition(adapter.data) {
                        it.firstLetter
                    }.first(), position = childAdapterPosition
                )

                val childLeft = parent.left.toFloat()
                val childRight = parent.right.toFloat()

                if (!by.isNullOrEmpty()) {
                    c.drawRect(
                        childLeft, child.top - headerHeight, childRight, child.top.toFloat(), paintBg
                    )
                    // The baseline sits dp_16 above the row top, in the lower part of the dp_67
                    // gap.
                    c.drawText(
                        by,
                        child.left.toFloat(),
                        child.top.toFloat() - R.dimen.dp_16.dimenRes,
                        paint
                    )
                }

                // The first visible child also gets a fixed band at the list top. Its baseline is
                // at dp_51, which is 67 - 16, so it lines up with an in-list header when that
                // group's first row sits exactly one header height below the top.
                if (i == 0) {
                    val top = parent.top.toFloat()
                    c.drawRect(
                        childLeft,
                        top,
                        childRight,
                        top + headerHeight.toFloat(),
                        paintBg
                    )
                    c.drawText(
                        adapter.data[childAdapterPosition].firstLetter,
                        child.left.toFloat(),
                        top + R.dimen.dp_51.dimenRes,
                        paint
                    )
                }
            }
        }

        /**
         * distinct keeps first-occurrence order. For [A, A, B, C, C], head is {(A,0), (B,2),
         * (C,3)} and trail is {(A,1), (B,2), (C,4)}. An empty list gives two empty sets, so
         * first() on the returned array still works.
         */
        private fun <T> getTitlesPosition(list: List<T>, block: (T) -> String): Array<MutableSet<Pair<String, Int>>> {
            val uniqueList = ArrayList<String>().apply {
                list.forEach {
                    add(block(it))
                }
            }.distinct()

            val head = mutableSetOf<Pair<String, Int>>()
            val trail = mutableSetOf<Pair<String, Int>>()
            uniqueList.forEach {
                head.add(it to list.indexOfFirst { t -> block(t) == it })
                trail.add(it to list.indexOfLast { t -> block(t) == it })
            }
            return arrayOf(head, trail)
        }

        /**
         * Linear search over the pairs; returns null when the set is null or no pair has this
         * position.
         */
        private fun getBy(map: MutableSet<Pair<String, Int>>?, position: Int): String? {
            map ?: return null
            for (key in map) {
                if (key.second == position) return key.first
            }
            return null
        }
    }
}
