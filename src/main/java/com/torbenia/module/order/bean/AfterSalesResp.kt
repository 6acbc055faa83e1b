/*
 * Holds one after-sale record: its products, status steps, return address and shipment tracking,
 * and copies it through an Android Parcel by hand. Each class writes its fields in a fixed order,
 * and its CREATOR reads them back in that same order with the same primitive types. Lists of
 * nested objects go out as a count followed by each element. Nested objects are written inline
 * through their own writeToParcel and rebuilt through their own CREATOR. Adding, removing or
 * moving a field means changing writeToParcel and createFromParcel at the same position, or every
 * later read is shifted.
 */
package com.torbenia.module.order.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so AfterSalesResp() gives empty strings, zeros, empty lists, and a
 * ReturnAddress and Packages whose isEmpty() both return true.
 */
data class AfterSalesResp(
    val afterSaleNo: String = "",
    val orderId: String = "",
    val afterSaleProducts: List<AfterSaleProduct> = listOf(),
    val afterSaleStatus: Int = 0,
    val afterSaleStatusDesc: String = "",
    val afterSaleStatusExplain: String = "",
    val afterSaleStatusFlow: List<AfterSaleStatusFlow> = listOf(),
    val cancelAfterSaleTime: Long = 0,
    val deadlineTime: Long = 0,
    val isAllowCancel: Boolean = false,
    val isAllowLogistics: Boolean = false,
    val isUserCancel: Boolean = false,    //用户是否取消
    val reason: String = "",
    val refundNo: String = "",
    val requestAfterSaleTime: Long = 0,
    val returnAddress: ReturnAddress = ReturnAddress(),
    val totalAfterSalePrice: Double = 0.0,
    val pack: Packages = Packages(),
    val orderSource: String = ""
) : Parcelable {

    /**
     * One product line of the after-sale request; its parcel layout is nineteen values, and images
     * is stored as a string list.
     */
    data class AfterSaleProduct(
        val brandId: String = "",
        val brandName: String = "",
        val images: List<String> = listOf(),
        val orderDetailId: String = "",
        val productAmount: Double = 0.0,
        val productOriginalPrice: Double = 0.0,
        val productPrice: Double = 0.0,
        val productQuantity: Int = 0,
        val productReducePoint: Int = 0,
        val productRewardExp: Int = 0,
        val productRewardPoint: Int = 0,
        val productTag: String = "",
        val promotionTag: Int = 0,
        val skuCode: String = "",
        val skuId: String = "",
        val skuName: String = "",
        val specDisplayName: String = "",
        val spuId: String = "",
        val spuName: String = ""
    ) : Parcelable {
        /**
         * Returns 0 because none of the fields is a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * This write order is the contract that createFromParcel below reads back; the doubles and
         * ints must stay at the same positions between the strings.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(brandId)
            parcel.writeString(brandName)
            // writeStringList stores the list size and then each string, and createStringArrayList
            // reads that pair back as an ArrayList.
            parcel.writeStringList(images)
            parcel.writeString(orderDetailId)
            parcel.writeDouble(productAmount)
            parcel.writeDouble(productOriginalPrice)
            parcel.writeDouble(productPrice)
            parcel.writeInt(productQuantity)
            parcel.writeInt(productReducePoint)
            parcel.writeInt(productRewardExp)
            parcel.writeInt(productRewardPoint)
            parcel.writeString(productTag)
            parcel.writeInt(promotionTag)
            parcel.writeString(skuCode)
            parcel.writeString(skuId)
            parcel.writeString(skuName)
            parcel.writeString(specDisplayName)
            parcel.writeString(spuId)
            parcel.writeString(spuName)
        }

        /**
         * Naming the companion CREATOR exposes it as a static field called CREATOR, which is where
         * Android looks for a Parcelable's factory.
         */
        companion object CREATOR : Parcelable.Creator<AfterSaleProduct> {
            override fun createFromParcel(parcel: Parcel): AfterSaleProduct {
                // Arguments are positional, so they follow the constructor's order, which is also
                // the write order above. The !! on strings holds because every String field is
                // non-null and so was never written as null.
                return AfterSaleProduct(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            /**
             * Needed by the Parcelable.Creator contract to make typed arrays; all slots start
             * null.
             */
            override fun newArray(size: Int): Array<AfterSaleProduct?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One step of the after-sale status flow; selected marks a step in that flow.
     */
    data class AfterSaleStatusFlow(
        val code: String = "",
        val desc: String = "",
        val selected: Boolean = false
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(code)
            parcel.writeString(desc)
            // Parcel has no boolean method, so true is stored as 1 and false as 0, and any
            // non-zero int reads back as true.
            parcel.writeInt(if (selected) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<AfterSaleStatusFlow> {
            override fun createFromParcel(parcel: Parcel): AfterSaleStatusFlow {
                // Reading into locals first keeps the three reads in write order: string, string,
                // then int.
                val code = parcel.readString()!!
                val desc = parcel.readString()!!
                val selected = parcel.readInt() != 0
                return AfterSaleStatusFlow(
                    code,
                    desc,
                    selected
                )
            }

            override fun newArray(size: Int): Array<AfterSaleStatusFlow?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Return shipping address tied to an after-sale number; it is parceled as twelve strings and
     * one int.
     */
    data class ReturnAddress(
        val address: String = "",
        val afterSaleNo: String = "",
        val cityCode: String = "",
        val cityName: String = "",
        val districtCode: String = "",
        val districtName: String = "",
        val mobile: String = "",
        val name: String = "",
        val orientation: Int = 0,
        val provinceCode: String = "",
        val provinceName: String = "",
        val streetCode: String = "",
        val streetName: String = ""
    ) : Parcelable {
        /**
         * Only afterSaleNo decides emptiness. An address with a name and mobile but an afterSaleNo
         * of "  " still counts as empty, and the default ReturnAddress() is empty.
         */
        fun isEmpty(): Boolean {
            return afterSaleNo.isBlank()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(address)
            parcel.writeString(afterSaleNo)
            parcel.writeString(cityCode)
            parcel.writeString(cityName)
            parcel.writeString(districtCode)
            parcel.writeString(districtName)
            parcel.writeString(mobile)
            parcel.writeString(name)
            // orientation is the only int here, placed between name and provinceCode, and the
            // reader expects it at that same position.
            parcel.writeInt(orientation)
            parcel.writeString(provinceCode)
            parcel.writeString(provinceName)
            parcel.writeString(streetCode)
            parcel.writeString(streetName)
        }

        companion object CREATOR : Parcelable.Creator<ReturnAddress> {
            override fun createFromParcel(parcel: Parcel): ReturnAddress {
                return ReturnAddress(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ReturnAddress?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Shipment of the returned goods, with its tracking events; it is written inline inside the
     * parent's parcel rather than as a separate Parcelable.
     */
    data class Packages(
        val address: String = "",
        val carrierCode: String = "",
        val courier: String = "",
        val id: String = "",
        val trackInfos: List<TrackInfo> = listOf(),
        val trackStatus: Int = 0,
        val trackingNumber: String = ""
    ) : Parcelable {
        /**
         * Empty means no tracking number: blank or whitespace-only counts as empty, even if
         * courier or trackInfos are filled.
         */
        fun isEmpty(): Boolean {
            return trackingNumber.isBlank()
        }

        /**
         * One tracking event made of six strings, written and read in declaration order.
         */
        data class TrackInfo(
            val areaCode: String = "",
            val areaName: String = "",
            val context: String = "",
            val ftime: String = "",
            val status: String = "",
            val time: String = ""
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(areaCode)
                parcel.writeString(areaName)
                parcel.writeString(context)
                parcel.writeString(ftime)
                parcel.writeString(status)
                parcel.writeString(time)
            }

            companion object CREATOR : Parcelable.Creator<TrackInfo> {
                override fun createFromParcel(parcel: Parcel): TrackInfo {
                    return TrackInfo(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<TrackInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(address)
            parcel.writeString(carrierCode)
            parcel.writeString(courier)
            parcel.writeString(id)
            // The size goes first so the reader knows how many TrackInfo blocks follow. For
            // example, two events write 2 and then 6 strings each, 12 strings in all.
            parcel.writeInt(trackInfos.size)
            for (trackInfo in trackInfos) {
                // Writing each element inline adds no class-name header, so the reader must call
                // TrackInfo.CREATOR directly and cannot use readParcelable.
                trackInfo.writeToParcel(parcel, flags)
            }
            parcel.writeInt(trackStatus)
            parcel.writeString(trackingNumber)
        }

        companion object CREATOR : Parcelable.Creator<Packages> {
            override fun createFromParcel(parcel: Parcel): Packages {
                return Packages(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    mutableListOf<TrackInfo>().apply {
                        // Kotlin evaluates arguments left to right, so this count is read right
                        // after the four strings, exactly where it was written. A count of 0 gives
                        // an empty list.
                        repeat(parcel.readInt()) {
                            add(TrackInfo.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            /**
             * Array factory required by Parcelable.Creator.
             */
            override fun newArray(size: Int): Array<Packages?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * No file descriptors are included in this record or its nested objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Top-level layout: the strings and ints of the record, with counted product and status-flow
     * lists between them, then the address and package as inline blocks, and orderSource last.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(afterSaleNo)
        parcel.writeString(orderId)
        // The product count comes before the products so createFromParcel can loop exactly that
        // many times.
        parcel.writeInt(afterSaleProducts.size)
        for (product in afterSaleProducts) {
            product.writeToParcel(parcel, flags)
        }
        parcel.writeInt(afterSaleStatus)
        parcel.writeString(afterSaleStatusDesc)
        parcel.writeString(afterSaleStatusExplain)
        // Same count-then-elements layout as the product list; a count of 0 writes no flow
        // elements.
        parcel.writeInt(afterSaleStatusFlow.size)
        for (flow in afterSaleStatusFlow) {
            flow.writeToParcel(parcel, flags)
        }
        parcel.writeLong(cancelAfterSaleTime)
        parcel.writeLong(deadlineTime)
        // The three flags are written as 1 or 0 in the order cancel, logistics, user-cancel, and
        // they are read back in that same order.
        parcel.writeInt(if (isAllowCancel) 1 else 0)
        parcel.writeInt(if (isAllowLogistics) 1 else 0)
        parcel.writeInt(if (isUserCancel) 1 else 0)
        parcel.writeString(reason)
        parcel.writeString(refundNo)
        parcel.writeLong(requestAfterSaleTime)
        // Inline write with no header or null marker, so returnAddress must be non-null here, and
        // the reader always rebuilds one.
        returnAddress.writeToParcel(parcel, flags)
        parcel.writeDouble(totalAfterSalePrice)
        pack.writeToParcel(parcel, flags)
        parcel.writeString(orderSource)
    }

    companion object CREATOR : Parcelable.Creator<AfterSalesResp> {
        override fun createFromParcel(parcel: Parcel): AfterSalesResp {
            // Rebuilds the record in the same sequence it was written, relying on left-to-right
            // argument evaluation for the interleaved counts and nested blocks.
            return AfterSalesResp(
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<AfterSaleProduct>().apply {
                    // Reads the product count, then builds that many products, each consuming its
                    // full nineteen values from the parcel.
                    repeat(parcel.readInt()) {
                        add(AfterSaleProduct.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                mutableListOf<AfterSaleStatusFlow>().apply {
                    // The flow count sits after the status int and the two status strings,
                    // matching the write side.
                    repeat(parcel.readInt()) {
                        add(AfterSaleStatusFlow.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                ReturnAddress.CREATOR.createFromParcel(parcel),
                parcel.readDouble(),
                Packages.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        /**
         * Array factory for the top-level type, with null-filled slots.
         */
        override fun newArray(size: Int): Array<AfterSalesResp?> {
            return arrayOfNulls(size)
        }
    }
}
