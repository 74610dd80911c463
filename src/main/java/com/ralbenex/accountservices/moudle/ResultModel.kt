/*
 * Turns a response model into a code, message and success flag; a null model yields DEFAULT.
 */
package com.ralbenex.accountservices.moudle

import androidx.annotation.Keep

@Keep
data class ResultModel(
    // 0 成功  其余失败
    val code: String,
    val message: String,
    val ifSuccess: Boolean
) {
    companion object {
        val DEFAULT = ResultModel("-1", "失败", false)
        val SUCCESS = ResultModel("0", "成功", true)

        fun createResultModel(model: BaseModel?): ResultModel {
            if (model != null) {
                // Success means code 0, so code 5 gives "5" and false; a null msg becomes an empty
                // string.
                return ResultModel("${model.code}", model.msg ?: "", model.code == 0)
            }
            return DEFAULT
        }
    }
}
