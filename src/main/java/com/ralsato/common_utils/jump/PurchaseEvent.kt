/*
 * A purchase outcome event: the type is one of the companion result codes, and an optional data
 * string can go with it.
 */
package com.ralsato.common_utils.jump

class PurchaseEvent : BaseEvent {


    /**
     * No constructor fills this field, so assign it after construction when needed.
     */
    var purchaseData: String? = null

    constructor(type: Int) : super(type)

    companion object {
        const val PAY_SUCCESS = 1001
        const val ERR_NETWORK = 1002
        const val ERR_WAIT_SELECT = 1003
        const val ERR_CANCEL = 1004
        const val ERR_ERROR_READ_PHONE_STATE = 1005
        const val ERR_OTHER = 1006
        const val ERR_ALREADY = 1007
    }
}
