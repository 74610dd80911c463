/*
 * Register response model whose data payload is untyped and may be null.
 */
package com.ralbenex.accountservices.moudle

import androidx.annotation.Keep

@Keep
class RegisterModel(var data: Any? = null) : BaseModel()
