/*
 * Parcelable StringDataModel built with argument 2, adding no fields of its own.
 */
package com.ralbenex.accountservices.moudle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class MemStatusModel : StringDataModel(2), Parcelable
