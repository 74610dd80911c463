/*
 * Moves two nullable strings through a Parcel by hand, and the CREATOR companion rebuilds each
 * instance through the Parcel constructor.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable

@Deprecated(replaceWith = ReplaceWith("HWPdsBean"), message = "用HWPdsBean")
class PrePdsBean(
    val product_id: String?,
    val sort: String?
) :
    Parcelable {
    /**
     * Reads the strings in the same order writeToParcel writes them, so swapping either side would
     * mix up product_id and sort.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString()) {

    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.product_id)
        parcel.writeString(this.sort)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrePdsBean> {
        override fun createFromParcel(parcel: Parcel): PrePdsBean {
            return PrePdsBean(parcel)
        }

        override fun newArray(size: Int): Array<PrePdsBean?> {
            return arrayOfNulls(size)
        }
    }
}
