/*
 * Carries a product group entry and implements Parcelable by hand, so writeToParcel and CREATOR
 * must agree field for field on order and encoding. Values go out as scalars, then a presence flag
 * for promotionType, then a size-prefixed run of child beans and the goods status, and are read
 * back in that same sequence. It also implements IPriority, with priority defaulting to 1.
 */
package com.torbenia.module.commerce.details.bean.group

import android.os.Parcel
import android.os.Parcelable
import com.torbenia.module.commerce.details.bean.group.child.ProductDetailsInfoGroupChildBean
import com.torbenia.module.common.bean.GoodsStatus
import com.torbenia.module.common.bean.IPriority
import kotlinx.parcelize.parcelableCreator

data class ProductDetailsInfoGroupBean(
    val spuId: String,
    val skuId: String,
    val promotionId: String?,
    val promotionType: Int?,
    val title:String,
    val data: List<ProductDetailsInfoGroupChildBean>,
    val goodsStatus: GoodsStatus = GoodsStatus.NORMAL,
    val stock: Int,
    val category: String,
    val price: Double,
    override val priority: Int = 1
): Parcelable,IPriority
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order below is the read order in CREATOR, so adding or moving a field means
        // changing both.
        dest.writeString(spuId)
        dest.writeString(skuId)
        dest.writeString(promotionId)
        // presence flag followed by the value when promotionType is set
        if (promotionType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(promotionType)
        }
        dest.writeString(title)
        // Children are written inline after their count, so three children give the int 3 followed
        // by three child payloads, which matches the read loop.
        dest.writeInt(data.size)
        for (groupChildBean in data) {
            groupChildBean.writeToParcel(dest,flags)
        }
        // writeParcelable records the class name so readParcelable can locate GoodsStatus's
        // creator through the class loader.
        dest.writeParcelable(goodsStatus, flags)
        dest.writeInt(stock)
        dest.writeString(category)
        dest.writeDouble(price)
        dest.writeInt(priority)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetailsInfoGroupBean> = object : Parcelable.Creator<ProductDetailsInfoGroupBean> {
            // Required fields use !!, so a null in any of those slots throws NullPointerException;
            // the promotionType flag int is consumed before its optional value.
            override fun createFromParcel(source: Parcel): ProductDetailsInfoGroupBean = ProductDetailsInfoGroupBean(
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString()!!,
                ArrayList<ProductDetailsInfoGroupChildBean>().apply {
                    val size = source.readInt()
                    for (i in 0 until size) {
                        add(parcelableCreator<ProductDetailsInfoGroupChildBean>().createFromParcel(source))
                    }
                },
                source.readParcelable<GoodsStatus>(ProductDetailsInfoGroupBean::class.java.classLoader)!!,
                source.readInt(),
                source.readString()!!,
                source.readDouble(),
                source.readInt(),
            )
            override fun newArray(size: Int): Array<ProductDetailsInfoGroupBean?> = arrayOfNulls(size)
        }
    }
}
