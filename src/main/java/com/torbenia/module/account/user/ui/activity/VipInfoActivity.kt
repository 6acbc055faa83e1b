/*
 * Builds the member-rights page from the view model's VIP data: a header styled for the user's
 * level, a swipeable pager of level cards and a content pager beside it. The observer in
 * dataBinding stores the current card and the card list, fills both adapters and selects the
 * user's own card. Swiping or tapping a card moves the non-swipeable content pager to the same
 * index and restyles the card and header. Those listeners read the lateinit fields, so they depend
 * on the observer having run first. A separate listener fades the toolbar to white as the app bar
 * collapses.
 */
package com.torbenia.module.account.user.ui.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ktx.fitsTitleBar
import com.torbenia.android.base.annotation.SensorsPageUrl
import com.torbenia.android.base.ui.activity.BaseModelActivity
import com.torbenia.android.extension.image.load
import com.torbenia.android.extension.image.loadCircle
import com.torbenia.android.viewprovider.annotation.IgnoreViewProvider
import com.torbenia.module.account.user.R
import com.torbenia.module.account.user.bean.vipinfo.PageStyle
import com.torbenia.module.account.user.bean.vipinfo.VipCardInfo
import com.torbenia.module.account.user.databinding.ActivityVipInfoBinding
import com.torbenia.module.account.user.ui.adapter.transformer.LevelTextTransformer
import com.torbenia.module.account.user.ui.adapter.vipinfo.VipInfoAdapter
import com.torbenia.module.account.user.ui.adapter.vipinfo.VipLevelAdapter
import com.torbenia.module.account.user.viewmodel.VipInfoViewModel
import com.torbenia.module.common.extenstion.letGone
import com.torbenia.module.common.extenstion.letInvisible
import com.torbenia.module.common.extenstion.letVisible
import kotlin.math.abs
import kotlin.math.min

@IgnoreViewProvider
@SensorsPageUrl(
    title = "会员权益",
    url = "torbenia://p/memberRights"
)
class VipInfoActivity : BaseModelActivity<VipInfoViewModel, ActivityVipInfoBinding>() {

    private val vipLevelAdapter: VipLevelAdapter by lazy {
        VipLevelAdapter()
    }
    private val vipInfoAdapter: VipInfoAdapter by lazy {
        VipInfoAdapter(activity = this)
    }

    /**
     * 当前会员卡信息
     */
    private lateinit var currentCardInfo: VipCardInfo

    /**
     * 卡列表信息
     */
    private lateinit var cardInfoList: List<VipCardInfo>

    override fun initBar() {
        super.initBar()
        fitsTitleBar(mViewBinding.toolBar)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The QR group, the "more" icon and the experience group start hidden; updateCardInfo
        // later shows the experience group only for cards the user has reached.
        mViewBinding.vipCard.groupQr.letInvisible()
        mViewBinding.vipCard.ivMore.letInvisible()
        mViewBinding.vipCard.groupExp.letInvisible()
        mViewBinding.apply {
            vipLevelViewPager.setPageTransformer(LevelTextTransformer())
            vipLevelViewPager.adapter = vipLevelAdapter
            // The content pager is moved only from code, so it always follows the level pager's
            // index.
            vipContentViewPager.isUserInputEnabled = false
            vipContentViewPager.adapter = vipInfoAdapter
            titleBar.clTitle.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun initListener() {
        super.initListener()
        mViewBinding.apply {

            // 轮播图页面切换监听
            vipLevelViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The header keeps the style of the user's own card (currentCardInfo), while
                    // updateCardInfo styles the card face with the selected card's style.
                    vipContentViewPager.currentItem = position
                    val cardInfo = cardInfoList[position]
                    updateCardInfo(currentCardInfo = currentCardInfo, cardInfo = cardInfo)
                    updateOthers(levelEnName = cardInfo.levelEnName, style = currentCardInfo.getPageStyle())
                    vipLevelAdapter.setTextBoldPos(position)
                }
            })

            // 点击卡切换监听
            vipLevelAdapter.setOnItemChildClickListener { _, _, position ->
                vipLevelViewPager.setCurrentItem(position, true)
                vipContentViewPager.currentItem = position
                val cardInfo = cardInfoList[position]
                updateCardInfo(currentCardInfo = currentCardInfo, cardInfo = cardInfo)
                updateOthers(levelEnName = cardInfo.levelEnName, style = currentCardInfo.getPageStyle())
            }

            // 滚动顶部状态栏渐变色处理
            appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
                val h = vipLevelBg.height - toolBar.height
                // Offset 0 means fully expanded. A zero h (for example before layout) would
                // otherwise divide by zero.
                if (h == 0 || offset == 0) {
                    toolBar.setBackgroundColor(resources.getColor(R.color.transparent))
                } else {
                    // Example: a header of 600 px and a toolbar of 150 px give h = 450. Offset
                    // -225 gives 0.5, so alpha is 127 white. Offset -900 gives 2.0, which is
                    // clamped to 1 (alpha 255).
                    val percentage = abs(offset) * 1.0f / (h * 1)
                    val realPercentage = min(percentage, 1.0f)
                    toolBar.setBackgroundColor(Color.argb((realPercentage * 255).toInt(), 0xFF, 0xFF, 0xFF))
                }
            })
        }
    }

    override fun dataBinding() {
        super.dataBinding()
        // Every emission resets both stored fields and rebuilds the header, the card and both
        // adapters.
        mViewModel.vipInfo.observe(this){
            currentCardInfo = it.currentVipCardInfo
            cardInfoList = it.vipCardInfoList
            mViewBinding.apply {
                currentLevel.text = getString(R.string.text_vip_current_level)
                vipLevelImg.setImageResource(R.mipmap.icon_vip_tag_divider)
                vipLevelBg.setBackgroundColor(currentCardInfo.getPageStyle().topBgColor)
                // The span bolds the first two characters. With levelCode 3, these are "V3", and
                // the level name after them stays regular.
                vipCurrentLevel.text = SpannableString("V${currentCardInfo.levelCode}${currentCardInfo.levelCnName}").apply {
                    setSpan(StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                vipAvatar.loadCircle(any = it.userInfo.avatar, resourceId = R.mipmap.icon_common_avatar)
                // A limit equal to the list size keeps every page built, so page styles are not
                // lost when paging. ViewPager2 accepts only a limit of at least 1, so the list
                // must not be empty.
                vipLevelViewPager.offscreenPageLimit = it.vipCardInfoList.size
                vipContentViewPager.offscreenPageLimit = it.vipCardInfoList.size
                // The same card is passed twice, so the ">=" branch holds and the user's
                // experience is shown.
                updateCardInfo(currentCardInfo = currentCardInfo, cardInfo = currentCardInfo)
                updateOthers(levelEnName = currentCardInfo.levelEnName, style = currentCardInfo.getPageStyle())
                vipLevelAdapter.setNewInstance(it.vipCardInfoList.toMutableList())
                vipInfoAdapter.setData(it.vipCardInfoList.toMutableList())
                // If no card equals the current one, idx is -1, and ViewPager2 clamps it to page
                // 0.
                val idx = it.vipCardInfoList.indexOfFirst { vipCardInfo -> currentCardInfo == vipCardInfo }
                vipLevelViewPager.setCurrentItem(idx, false)
            }
        }
        // The request is sent after the observer is registered, so its result reaches the code
        // above.
        mViewModel.getVipLevelDetail()
    }

    /**
     * Reapplies the header texts, colours and back icon from the given style on every page change.
     */
    private fun updateOthers(levelEnName: String, style: PageStyle) {
        mViewBinding.apply {
            vipLevelTag.text = levelEnName
            vipLevelBg.setBackgroundColor(style.topBgColor)
            vipCurrentLevel.setTextColor(style.topTextColor)
            currentLevel.setTextColor(style.topTextColor)
            currentLevel.text = getString(R.string.text_vip_current_level)
            vipLevelImg.setImageResource(R.mipmap.icon_vip_tag_divider)
            titleBar.ivBack.setImageResource(style.backImg)
        }
    }

    /**
     * Fills the card face with cardInfo and its own PageStyle. It then chooses, by comparing
     * cardInfo with currentCardInfo, whether to show experience progress, a lock or nothing.
     */
    private fun updateCardInfo(currentCardInfo: VipCardInfo, cardInfo: VipCardInfo) {
        mViewBinding.vipCard.apply {
            val pageStyle = cardInfo.getPageStyle()
            ivBg.load(any = cardInfo.cardBgImage, resourceId = R.drawable.shape_user_vip_card_bg_default)
            tvNameEn.setTextSize(pageStyle.cardTitleSize)
            tvNameEn.text = cardInfo.levelEnName
            tvInstructions.text = cardInfo.content
            tvNameEn.setTextColor(pageStyle.cardTextColor)
            tvInstructions.setTextColor(pageStyle.cardTextColor)
            tvExpCur.setTextColor(pageStyle.cardTextColor)
            tvSlash.setTextColor(pageStyle.cardTextColor)
            tvExpTotal.setTextColor(pageStyle.cardTextColor)
            tvInstructions.setTextSize(pageStyle.cardTextSize)

            // 当前vip等级不低于该卡等级即已达到该级别, 否则隐藏经验; 仅下一级显示锁
            when {
                // The comparison uses VipCardInfo's own ordering. A card ranked at or below the
                // user's shows that card's experience as curExp/totalExp.
                currentCardInfo >= cardInfo -> {
                    groupExp.letVisible()
                    tvLock.letGone()
                    progress.max = cardInfo.totalExp
                    // Animated setProgress exists only from API 24 (N). Older devices set the
                    // value without animation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        progress.setProgress(cardInfo.curExp, true)
                    } else {
                        progress.progress = cardInfo.curExp
                    }
                    tvExpCur.text = cardInfo.curExp.toString()
                    tvExpTotal.text = cardInfo.totalExp.toString()
                }
                (cardInfo.levelCode - currentCardInfo.levelCode) == 1 -> {
                    groupExp.letInvisible()
                    tvLock.letVisible()
                }
                else -> {
                    groupExp.letInvisible()
                    tvLock.letGone()
                }
            }
        }
    }

}
