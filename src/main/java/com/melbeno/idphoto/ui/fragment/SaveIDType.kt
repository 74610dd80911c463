/*
 * Extends IDType with an ordinary pixel size, an HD pixel size and a sticker flag, and sends all
 * of them through a Parcel. One constructor copies an existing IDType. The other starts from an
 * empty IDType and then fills every field from a Parcel. Both size setters return this, so a
 * caller can chain them. A size counts as present only when its width and height are both
 * positive, and sizes stay 0 until they are set.
 */
package com.melbeno.idphoto.ui.fragment

import android.os.Parcel
import android.os.Parcelable
import com.melbeno.idphoto.utils.IDType
import com.melbeno.idphoto.utils.Size

class SaveIDType : IDType {

    var ifSticker: Boolean = false

    private var ordinaryWidth: Int = 0
    private var ordinaryHeight: Int = 0

    private var hdWidth: Int = 0
    private var hdHeight: Int = 0


    constructor(idType: IDType) : super() {
        setIDType(idType)
    }

    /**
     * Builds from an empty IDType first and then lets readFromParcel overwrite the base fields and
     * the five extra values.
     */
    constructor(src: Parcel) : this(IDType()) {
        readFromParcel(src)
    }

    fun setOrdinarySize(size: Size): SaveIDType {
        ordinaryWidth = size.width
        ordinaryHeight = size.height
        return this
    }

    fun setHDSize(size: Size): SaveIDType {
        hdWidth = size.width
        hdHeight = size.height
        return this
    }

    /**
     * A size of 295 by 0 reports false, because both sides must be above zero.
     */
    fun hasOrdinarySize() = ordinaryWidth > 0 && ordinaryHeight > 0

    fun hasHDSize() = hdWidth > 0 && hdHeight > 0

    /**
     * For 295 by 413 this gives "295*413px". The HD string below puts a space before "px", so 600
     * by 800 becomes "600*800 px".
     */
    fun getOrdinaryPxStr() = "${ordinaryWidth}*${ordinaryHeight}px"

    fun getHDPxStr() = "${hdWidth}*${hdHeight} px"


    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The base fields go first and the four ints and the sticker flag follow in a fixed order.
        // readFromParcel must read them in this same order.
        super.writeToParcel(dest, flags)
        dest.writeInt(ordinaryWidth)
        dest.writeInt(ordinaryHeight)
        dest.writeInt(hdWidth)
        dest.writeInt(hdHeight)
        // The sticker flag is written as 1 or 0. readFromParcel treats any nonzero int as true.
        dest.writeInt(if (ifSticker) 1 else 0)
    }

    override fun readFromParcel(src: Parcel) {
        super.readFromParcel(src)
        ordinaryWidth = src.readInt()
        ordinaryHeight = src.readInt()
        hdWidth = src.readInt()
        hdHeight = src.readInt()
        ifSticker = src.readInt() != 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaveIDType> =
            object : Parcelable.Creator<SaveIDType> {
                override fun createFromParcel(source: Parcel): SaveIDType {
                    return SaveIDType(source)
                }

                override fun newArray(size: Int): Array<SaveIDType?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
