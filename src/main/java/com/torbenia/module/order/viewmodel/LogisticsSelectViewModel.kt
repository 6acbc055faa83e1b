/*
 * Loads the logistics companies once when the view model is created and tags each with the
 * uppercase pinyin initial of its name. It then publishes them through the data StateFlow, sorted
 * by that letter. mLoadStatus is set to LOADING before the fetch and to EMPTY or SUCCESS_NO_VIEW
 * just before the list is published.
 */
package com.torbenia.module.order.viewmodel

import androidx.lifecycle.viewModelScope

import com.torbenia.android.base.viewmodel.BaseViewModel
import com.torbenia.android.loadview.LoadStatus
import com.torbenia.module.order.bean.LogisticsBean
import com.torbenia.module.order.model.OrderRepo

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination

class LogisticsSelectViewModel : BaseViewModel() {

    private val _data = MutableStateFlow<List<LogisticsBean>>(emptyList())
    val data: StateFlow<List<LogisticsBean>> = _data

    init {
        loadData()
    }

    private fun loadData() {
        viewModelScope.launch {
            mLoadStatus.value = LoadStatus.LOADING
            // Only the first character of the converted name becomes firstLetter; a name beginning
            // with 中国 converts to ZG…, giving Z. The sort keeps repository order among companies
            // sharing a letter.
            val list = OrderRepo.getLogisticsCompanies().map {
                LogisticsBean(
                    getFirstPinYin(it.name).first().toString(),
                    it.name,
                    it.code
                )
            }.sortedBy { it.firstLetter }
            mLoadStatus.value = if (list.isEmpty())
                LoadStatus.EMPTY
            else
                LoadStatus.SUCCESS_NO_VIEW
            _data.value = list
        }
    }

    /**
     * 取首字汉语拼音
     * @param source 汉字字符串
     * @return 汉语拼音
     */
    private fun getFirstPinYin(source: String): String {
        //创建转换对象，默认格式为全拼小写字母，这里更改为大写
        val format = HanyuPinyinOutputFormat()
        format.caseType = HanyuPinyinCaseType.UPPERCASE //大写
        format.toneType = HanyuPinyinToneType.WITHOUT_TONE //不带音标。
        val outputStr = StringBuilder()
        // Trimming removes leading and trailing spaces and control characters, so the first
        // converted character is visible text.
        val temp = source.trim { it <= ' ' }.toCharArray()
        try {
            for (i in temp.indices) {
                //判断是否为汉字，如果是返回true，不是返回false
                if (temp[i].toString().matches("[\\u4E00-\\u9FA5]+".toRegex())) {
//                    toHanyuPinyinStringArray:返回字符串数组，如果不是汉字，返回null.
                    val t = PinyinHelper.toHanyuPinyinStringArray(temp[i], format)
                    // Only the first reading of a character and only its first letter are kept, so
                    // with the uppercase toneless format 国 adds G.
                    outputStr.append(t[0][0])
                } else {
                    // Characters outside the matched Chinese range, such as Latin letters or
                    // digits, are copied unchanged.
                    outputStr.append(temp[i])
                }
            }
        } catch (e: BadHanyuPinyinOutputFormatCombination) {
            // A format error ends the conversion, and whatever was built so far is returned.
            e.printStackTrace()
        }
        return outputStr.toString()
    }

}
