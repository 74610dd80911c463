/*
 * Parcelable BaseModel with no fields, whose parcel form is one marker int.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class ConfirmStatusModel() : Parcelable, BaseModel() {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fixed marker value; createFromParcel reads exactly one int to match.
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ConfirmStatusModel> {
        override fun createFromParcel(parcel: Parcel): ConfirmStatusModel {
            // Consumes the marker so the parcel position stays aligned.
            parcel.readInt()
            return ConfirmStatusModel()
        }

        override fun newArray(size: Int): Array<ConfirmStatusModel?> {
            return arrayOfNulls(size)
        }
    }
}
