package com.ralsato.common_utils.jump

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Base of the events sent through LiveDataBusUtil; type tells what happened.
 */
open class BaseEvent : LiveEvent {
    var type: Int = 0

    constructor()

    constructor(type: Int) {
        this.type = type
    }
}
