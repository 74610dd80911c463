/*
 * Response model with optional UserInfoData, passing 1 to StringDataModel's constructor.
 */
package com.ralbenex.accountservices.moudle.v2

import com.ralbenex.accountservices.moudle.StringDataModel

open class UserInfoModel(
    val data: UserInfoData? = null,
) : StringDataModel(1)
