/*
 * Wraps an OptionsPickerView for choosing a province, city and district from the shared
 * optionsProvince, optionsCity and optionsDistrict lists. Instances come from the with functions,
 * which key a fragment per host so repeated calls reuse one picker. show first makes sure the
 * lists are loaded through AddressProviderManager, binds them to the picker once, then opens it. A
 * confirmed choice is turned into a PCD and posted on the main thread after delayTime. The
 * companion's getPCD and getOptions map names to PCD values and to picker indices, which
 * setDefault uses before the first show.
 */
package com.torbenia.module.address

import android.graphics.Color
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.torbenia.android.base.ext.baseViewModel
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.address.bean.PCD
import com.torbenia.module.common.router.manager.AddressProviderManager

import kotlinx.coroutines.launch

/**
 * 省市区picker
 */
class ProvinceCityDistrict(
    private val activity:FragmentActivity
) {

    /**初始化UI*/
    init {
        // Runs before the property initializers declared below it, so initUi only builds the
        // picker and stores the confirm lambda; the fields that lambda reads are touched only when
        // the user confirms.
        initUi()
    }

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    internal fun destroy(){
        // Drops any selection callback still waiting out delayTime, so it does not fire after the
        // host fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    private var selected:((PCD)->Unit)? = null

    fun setSelectCallback(selected:(PCD)->Unit):ProvinceCityDistrict{
        this.selected = selected
        return this
    }

    private var delayTime = 0L

    fun setSelectDelayTime(time:Long):ProvinceCityDistrict{
        // A negative delay is ignored and the previous value, 0 by default, stays.
        if (time >= 0){
            delayTime = time
        }
        return this
    }

    /**检查数据*/
    private fun checkData(block:(Boolean)->Unit){
        // An empty province list means the address data is not loaded yet; then block runs later
        // inside a coroutine on the activity's lifecycle scope, otherwise it runs at once with
        // true.
        if (optionsProvince.isEmpty()){
            activity.lifecycleScope.launch {
                val ld = activity.baseViewModel?.mLoadStatus
                ld?.value = LoadStatus.LOADING
                val init = AddressProviderManager.initAddress()
                if (!init){
                    toast("初始化省市区失败")
                }
                // block runs before the status is reset to UNDO, so the loading state covers the
                // picker setup and showing.
                block(init)
                ld?.value = LoadStatus.UNDO
            }
        }else{
            block(true)
        }
    }

    private lateinit var pvOptions: OptionsPickerView<SourceData>

    private fun initUi(){
        pvOptions = OptionsPickerBuilder(activity) { options1, options2, options3, view ->
            mOptions1 = options1
            mOptions2 = options2
            mOptions3 = options3
            val province = optionsProvince[options1].text
            val provinceId = optionsProvince[options1].value
            val city = optionsCity[options1][options2].text
            val cityId = optionsCity[options1][options2].value
            var areaId = ""
            // A city with no districts yields district 其他 and an empty districtId; for indices 3,
            // 0, 5 against an empty district list, options3 is never read.
            val area = if (optionsDistrict[options1][options2].isNotEmpty()){
                val districtCode = optionsDistrict[options1][options2][options3]
                areaId = districtCode.value
                districtCode.text
            }else{
                "其他"
            }
            // The PCD is built now but delivered later on the main looper; destroy removes it if
            // the host goes away first.
            handler.postDelayed({
                selected?.invoke(
                    PCD(
                        province = province,
                        city = city,
                        district = area,
                        provinceId = provinceId,
                        cityId = cityId,
                        districtId = areaId
                    )
                )
            },delayTime)
        }
            .setContentTextSize(14)//选项文字大小
            .setLineSpacingMultiplier(3.0f)//条目行间距
            .setTitleBgColor(Color.WHITE)//设置该标题栏的背景颜色
            .setSubmitColor(Color.BLACK)//提交按钮文字颜色
            .setCancelColor(Color.BLACK)//取消按钮文字颜色
            .setItemVisibleCount(5)//item显示的条目数
            .isRestoreItem(true)//切换时是否还原
            .setOutSideCancelable(false)// 点击屏幕，点在控件外部范围时，是否取消显示
            .setDecorView(activity.window.decorView.findViewById(android.R.id.content))
            .build<SourceData>()
    }

    fun show(){
        // setData runs even when loading failed, where its own guard leaves the picker unbound,
        // and the picker opens only when hasAddress is true.
        checkData { hasAddress->
            setData()
            if (hasAddress){
                pvOptions.show()//弹出选择器
            }
        }
    }

    /**设置默认*/
    fun setDefault(province: String,city: String,district: String){
        // Levels with no match come back as 0, so the picker then starts at the first entry of
        // that level.
        val array = getOptions(province, city, district)
        mOptions1 = array[0]
        mOptions2 = array[1]
        mOptions3 = array[2]
    }

    fun setDefault(pcd:PCD){
        val array = getOptions(pcd)
        mOptions1 = array[0]
        mOptions2 = array[1]
        mOptions3 = array[2]
    }

    /**设置数据*/
    private var isSetData = false
    private var mOptions1 = 0
    private var mOptions2 = 0
    private var mOptions3 = 0
    private fun setData(){
        // Once binding succeeds, isSetData stays true, so setDefault calls made after the first
        // show no longer move the picker's starting selection.
        if (optionsProvince.isNotEmpty() && !isSetData){
            pvOptions.setPicker(optionsProvince,optionsCity,optionsDistrict)
            pvOptions.setSelectOptions(mOptions1,mOptions2,mOptions3)
            isSetData = true
        }
    }

    companion object{

        /**
         * The key is the activity's identity hash, so each activity gets one shared picker; the
         * tag overload appends to that key to let one activity hold several.
         */
        @JvmStatic
        fun with(activity:FragmentActivity):ProvinceCityDistrict =
            ProvinceCityDistrictRetriever.getFragment(
                activity.supportFragmentManager,
                System.identityHashCode(activity).toString()
            ).get(activity)

        @JvmStatic
        fun with(activity:FragmentActivity, tag:String):ProvinceCityDistrict =
            ProvinceCityDistrictRetriever.getFragment(
                activity.supportFragmentManager,
                System.identityHashCode(activity).toString() + tag
            ).get(activity)

        /**
         * Keyed by the fragment and held in its child fragment manager, though the picker itself
         * is still built on the host activity.
         */
        @JvmStatic
        fun with(fragment:Fragment):ProvinceCityDistrict =
            ProvinceCityDistrictRetriever.getFragment(
                fragment.childFragmentManager,
                System.identityHashCode(fragment).toString()
            ).get(fragment.requireActivity())

        /**
         * Matches each level by substring in either direction, so 广东省 matches an entry 广东 and 广东
         * matches 广东省. A null argument matches nothing at that level, and the isNotBlank check
         * stops a blank argument from matching every entry through the reverse test. Scanning does
         * not stop at the first hit, so a later matching entry overwrites an earlier one, and
         * levels without a match keep the defaults of PCD().
         */
        @JvmStatic
        fun getPCD(province: String?, city: String?, district: String?):PCD{
            val pcdResult = PCD()
            optionsProvince.forEachIndexed { index1, p ->
                if (province != null && (province.contains(p.text) || (province.isNotBlank() && p.text.contains(province)))){
                    pcdResult.province = p.text
                    pcdResult.provinceId = p.value
                    optionsCity[index1].forEachIndexed { index2, c ->
                        if (city != null && (city.contains(c.text) || (city.isNotBlank() && c.text.contains(city)))){
                            pcdResult.city = c.text
                            pcdResult.cityId = c.value
                            optionsDistrict[index1][index2].forEach { d ->
                                if (district != null && (district.contains(d.text) || (district.isNotBlank() && d.text.contains(district)))){
                                    pcdResult.district = d.text
                                    pcdResult.districtId = d.value
                                }
                            }
                        }
                    }
                }
            }
            return pcdResult
        }

        /**
         * Same lookup, handing the result to block instead of returning it.
         */
        @JvmStatic
        fun getPCD(province: String?, city: String?, district: String?, block:(PCD)->Unit) = block.invoke(
            getPCD(province,city,district)
        )

        /**
         * Unlike getPCD, compares names exactly and walks each SourceData's children, which must
         * be non-null for any matched province or city. It returns as soon as all three levels
         * match; otherwise the array keeps the indices found so far and unmatched levels stay 0,
         * so a province at index 4 with no matching city gives 4, 0, 0.
         */
        fun getOptions(pcd: PCD):IntArray{
            val array = IntArray(3)
            optionsProvince.forEachIndexed { index1, p ->
                if (pcd.province == p.text){
                    array[0] = index1
                    p.children!!.forEachIndexed { index2, c ->
                        if (pcd.city == c.text){
                            array[1] = index2
                            c.children!!.forEachIndexed { index3, d ->
                                if (pcd.district == d.text){
                                    array[2] = index3
                                    return array
                                }
                            }
                        }
                    }
                }
            }
            return array
        }

        /**
         * Runs the names through the substring matching of getPCD first, so partial names resolve
         * to exact entry texts before the exact index search.
         */
        fun getOptions(province: String,city: String,district: String):IntArray =
            getOptions(ProvinceCityDistrict.getPCD(province,city,district))

    }
}
