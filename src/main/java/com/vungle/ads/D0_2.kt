/*
 * Reacts to lifecycle events of the wrapped ad. It sets adInternal.adState to PLAYING, FINISHED or
 * ERROR, hands an event object built from the ad to B_2.runOnUiThread, and logs timing metrics
 * against ad.logEntry.
 */
package com.vungle.ads

import com.vungle.ads.internal.g_2
import com.vungle.ads.internal.presenter.c_2
import com.vungle.ads.internal.util.B_2

class D0_2(private val ad: M0_2) : c_2 {
    override fun onAdStart(placementId: String?) {
        ad.adInternal.adState = g_2.PLAYING
        ad.signalManager.increaseSessionDepthCounter()

        // The metrics form a chain: validationToPresent closes as presentToDisplay opens,
        // impression closes that and opens displayToClick, and onAdClick closes displayToClick.
        ad.adInternal.validationToPresentMetric.markEnd()
        v_2.logMetric(ad.adInternal.validationToPresentMetric, ad.logEntry)
        ad.presentToDisplayMetric.markStart()

        B_2.runOnUiThread(B0_2(ad))
    }

    override fun onAdImpression(placementId: String?) {
        B_2.runOnUiThread(z0_2(ad))

        ad.presentToDisplayMetric.markEnd()
        v_2.logMetric(ad.presentToDisplayMetric, ad.logEntry)
        ad.displayToClickMetric.markStart()
    }

    override fun onAdClick(placementId: String?) {
        B_2.runOnUiThread(x0_2(ad))

        ad.displayToClickMetric.markEnd()
        v_2.logMetric(ad.displayToClickMetric, ad.logEntry)
    }

    override fun onAdLeftApplication(placementId: String?) {
        B_2.runOnUiThread(A0_2(ad))

        v_2.logMetric(ad.leaveApplicationMetric, ad.logEntry)
    }

    /**
     * A reward changes no state, logs no metric and makes no UI call.
     */
    override fun onAdRewarded(placementId: String?) {}

    override fun onAdEnd(placementId: String?) {
        ad.adInternal.adState = g_2.FINISHED
        B_2.runOnUiThread(y0_2(ad))

        ad.showToCloseMetric.markEnd()
        v_2.logMetric(ad.showToCloseMetric, ad.logEntry)
    }

    override fun onFailure(error: R1_2) {
        ad.adInternal.adState = g_2.ERROR
        B_2.runOnUiThread(C0_2(ad, error))

        ad.showToFailMetric.markEnd()
        // The error code is logged with the metric as text.
        v_2.logMetric(ad.showToFailMetric, ad.logEntry, error.code.toString())
    }
}
