/*
 * Interaction ad load request; Params bundles an optional listener with extra arguments.
 */
package com.belroro.ads

interface InteractionAdLoadRequest : AdLoadRequest<InteractionAdLoadRequest.Params> {
    class Params(
        val listener: AdsUtils.InteractionListener?=null,
        vararg val params: Any
    )
}
