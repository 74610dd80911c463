/*
 * Integer codes 0 to 3 for membership flow outcomes: success, initial, back and intercept.
 */
package com.ralbenex.accountservices.logic

object MemState {
    /** 成功 */
    const val Success = 0

    /** 初始状态 */
    const val Init = 1

    /** 返回 */
    const val BACK = 2

    /** 拦截 */
    const val INTERCEPT = 3
}
