/*
 * Gives shared event channels on LiveEventBus, each method returning the observable for one fixed
 * string key. Any code that posts and any that observes through the same method share that
 * channel, so both sides must agree on the key and the value type.
 */
package com.melbeno.idphoto.utils

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

object IDLiveDataBus {

    fun idPhotoMoveDownEvent(): Observable<Int> {
        return LiveEventBus.get("idPhotoAnimation", Int::class.java)
    }

    fun idPhotoResaveEvent(): Observable<Int> {
        return LiveEventBus.get("retry", Int::class.java)
    }

    fun idPhotoBackToMainEvent(): Observable<Int> {
        return LiveEventBus.get("back", Int::class.java)
    }

    /**
     * The Any channels accept any payload, so observers can only react to the fact that an event
     * arrived.
     */
    fun idPhotoCancelOperation(): Observable<Any> {

        return LiveEventBus.get<Any>("cancel")
    }

    fun idPhotoConfirmOperation(): Observable<Any> {

        return LiveEventBus.get<Any>("confirm")
    }

    fun idPhotoHome(): Observable<Any> {
        return LiveEventBus.get<Any>("home")
    }

    fun idPhotoCustomize(): Observable<Boolean>{
        return LiveEventBus.get("customize", Boolean::class.java)
    }
}
