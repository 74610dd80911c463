/*
 * Forwards each ad-tracking event to every IADTrackBuriedPoint in a list held by the companion
 * object, so callers make one call instead of one per sink. Because the list lives in the
 * companion, all instances share it and see sinks from addPoint until removeAllPoint empties it.
 * Each override runs its loop inside tryBlock, which prints and reports any Exception instead of
 * passing it to the caller.
 */
package com.ralbenex.analytics.buriedpoint

import com.ralbenex.analytics.AnalyticsHelp

class ADTrackBuriedPoint : IADTrackBuriedPoint {

    companion object {
        private var points: MutableList<IADTrackBuriedPoint> = mutableListOf()

        fun addPoint(point: IADTrackBuriedPoint) {
            // Duplicates are kept, so a sink added twice receives each event twice.
            points.add(point)
        }

        fun removeAllPoint() {
            points.clear()
        }
    }

    /**
     * If one sink throws, the loop stops there: later sinks in the list miss that event, and the
     * caller never sees the exception.
     */
    fun tryBlock(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
            AnalyticsHelp.crashBackError(e)
        }
    }

    override fun active() {
        tryBlock {
            points.forEach {
                it.active()
            }
        }
    }

    override fun register(userID: String) {
        tryBlock {
            points.forEach {
                it.register(userID)
            }
        }
    }


    override fun login(userID: String) {
        tryBlock {
            points.forEach {
                it.login(userID)
            }
        }
    }

    override fun submitPayment(userID: String, orderID: String, productName: String, currencyAmount: String) {
        tryBlock {
            points.forEach {
                it.submitPayment(userID, orderID, productName, currencyAmount)
            }
        }
    }

    override fun finishPayment() {
        tryBlock {
            points.forEach {
                it.finishPayment()
            }
        }
    }

    override fun finishPayment(userID: String, orderID: String, productName: String, currencyAmount: String) {
        tryBlock {
            points.forEach {
                it.finishPayment(userID, orderID, productName, currencyAmount)
            }
        }
    }
}
