/*
 * Shows one coupon. setData fills the face value, threshold, tag, name, validity, scope and rule
 * texts, and hides the optional ones left blank. Tapping the scope text or the arrow goes through
 * toggleExpand and setExpand, which keep isExpand in step with the rule area's visibility and
 * report each change to the expand listener. The check box, the mask color and a replaceable
 * bottom-right view are set separately.
 */
package com.torbenia.module.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbenia.module.common.databinding.ViewCouponCardBinding

/**
 * 优惠券卡片：面值（前缀符号、数值、后缀符号、底部符号）、使用门槛、标签、名称、有效期、适用范围与可展开的使用规则，
 * 右下角可放入自定义视图，可勾选，可盖一层蒙版
 */
class CouponCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewCouponCardBinding.inflate(LayoutInflater.from(context), this)
    /**
     * True while the rule area is visible; only setExpand writes it.
     */
    private var isExpand = false
    private var onExpand: ((Boolean) -> Unit)? = null
    private var onCheckChanged: ((Boolean) -> Unit)? = null

    init {
        binding.couponText.setOnClickListener { toggleExpand() }
        binding.couponImg.setOnClickListener { toggleExpand() }
        // isPressed holds only for a user tap, so changes made in code by setChecked() do not
        // reach the listener.
        binding.couponCheck.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) onCheckChanged?.invoke(isChecked)
        }
    }

    /**
     * @param desc1 面值前的符号（¥）
     * @param desc2 面值
     * @param desc3 使用门槛
     * @param desc4 面值后的符号（%）
     * @param desc5 面值下的符号（OFF）
     * @param title 标签
     * @param subTitle 名称
     * @param expireTime 有效期
     * @param expireText 适用范围 / "查看使用规则"
     * @param expireBrief 使用规则，有内容时点击 [expireText] 展开
     * @param isExpand 规则是否展开
     * @param brandName 品牌（兑换券）
     */
    fun setData(
        desc1: String,
        desc2: String,
        desc3: String,
        desc4: String,
        desc5: String,
        title: String,
        subTitle: String,
        expireTime: CharSequence,
        expireText: String,
        expireBrief: String,
        isExpand: Boolean = false,
        brandName: String = ""
    ) = binding.run {
        couponValueSymbolPre.text = desc1
        couponValue.text = desc2
        couponValueMeta.text = desc3
        couponValueSymbol.text = desc4
        couponValueSymbolBottom.text = desc5
        couponValueSymbolBottom.visibility = if (desc5.isBlank()) View.GONE else View.VISIBLE
        couponTag.text = title
        couponTag.visibility = if (title.isBlank()) View.GONE else View.VISIBLE
        couponTitle.text = subTitle
        couponTime.text = expireTime
        couponText.text = expireText
        couponMoreText.text = expireBrief
        couponImg.visibility = if (expireBrief.isBlank()) View.GONE else View.VISIBLE
        couponMeta.text = brandName
        couponMeta.visibility = if (brandName.isBlank()) View.GONE else View.VISIBLE
        // Rules open only when there is rule text, so isExpand = true with a blank expireBrief
        // stays closed. setExpand is called directly here, so the expand listener is not told.
        setExpand(isExpand && expireBrief.isNotBlank())
    }

    /**
     * 右下角放入一个布局（如 "去使用" 按钮）
     */
    fun setRightBottomView(@LayoutRes layoutRes: Int) {
        // Clearing first makes each call replace the earlier view instead of stacking the views.
        binding.couponRightBottomContainer.removeAllViews()
        LayoutInflater.from(context).inflate(layoutRes, binding.couponRightBottomContainer, true)
    }

    /**
     * Null until setRightBottomView has added a view.
     */
    fun getRightBottomView(): View? = binding.couponRightBottomContainer.getChildAt(0)

    /**
     * 卡片上的蒙版颜色（不可用的券盖一层半透明白）
     */
    fun setMaskColor(@ColorInt color: Int) {
        binding.couponMask.setBackgroundColor(color)
    }

    /**
     * @param enable 是否显示勾选框
     * @param checked 是否勾选
     */
    fun setChecked(enable: Boolean, checked: Boolean = false) {
        binding.couponCheck.visibility = if (enable) View.VISIBLE else View.GONE
        // A hidden box is kept unchecked, so enable = false with checked = true still gives false.
        binding.couponCheck.isChecked = enable && checked
    }

    fun setOnCouponCheckChangedListener(listener: (Boolean) -> Unit) {
        onCheckChanged = listener
    }

    fun setOnCouponExpandListener(listener: (Boolean) -> Unit) {
        onExpand = listener
    }

    private fun toggleExpand() {
        // Without rule text a tap does nothing, so a card with no rules cannot expand and the
        // listener is not called.
        if (binding.couponMoreText.text.isNullOrBlank()) return
        setExpand(!isExpand)
        onExpand?.invoke(isExpand)
    }

    private fun setExpand(expand: Boolean) {
        isExpand = expand
        binding.couponMoreContainer.visibility = if (expand) View.VISIBLE else View.GONE
        // The arrow points the other way while the rules are shown.
        binding.couponImg.rotation = if (expand) 180f else 0f
    }
}
