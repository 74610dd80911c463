/*
 * User info response model that fixes the inherited type to 1.
 */
package com.ralbenex.accountservices.moudle

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class UserInfoModel() : StringDataModel(1)
