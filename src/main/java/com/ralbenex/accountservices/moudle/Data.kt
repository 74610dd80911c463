package com.ralbenex.accountservices.moudle

import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Base of the v1 response payloads (the data part of each model).
 */
@Keep
abstract class Data : Parcelable
