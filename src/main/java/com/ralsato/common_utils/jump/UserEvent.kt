/*
 * A user account event whose type is one of the companion login or sign-out codes.
 */
package com.ralsato.common_utils.jump

class UserEvent : BaseEvent {

    constructor(type: Int) : super(type)

    companion object {
        const val LOGIN_SUCCESS = 1001
        const val LOGIN_AWS_SUCCESS = 1002
        const val LOGIN_AWS_ERROR = 1003
        const val LOGIN_ERROR = 1004
        const val SINGOUT = 1005
    }
}
