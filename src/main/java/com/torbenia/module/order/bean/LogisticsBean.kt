/*
 * Describes a logistics company by first letter, name and code, and implements Parcelable by hand
 * so it can be put into Android bundles and intents.
 */
package com.torbenia.module.order.bean

import android.os.Parcel
import android.os.Parcelable

data class LogisticsBean(
  val firstLetter: String,
  val name: String,
  val code: String
) : Parcelable {
  /**
   * Writes the fields in the same order that createFromParcel reads them back; changing one order
   * without the other would swap the values.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(firstLetter)
    parcel.writeString(name)
    parcel.writeString(code)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<LogisticsBean> {
    override fun createFromParcel(parcel: Parcel): LogisticsBean {
      return LogisticsBean(parcel.readString()!!, parcel.readString()!!,parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<LogisticsBean?> {
      return arrayOfNulls(size)
    }
  }
}
