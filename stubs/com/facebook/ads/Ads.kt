// Stand-in for the Facebook Audience Network SDK, which no registry serves: the members the app
// calls, serving no ads. A loaded interstitial that is shown is dismissed at once.
package com.facebook.ads

import android.content.Context
import android.view.View

interface Ad {
    fun destroy()
}

enum class AdSize { RECTANGLE_HEIGHT_250 }

object AudienceNetworkAds {
    fun initialize(context: Context) {}
}

class AdView(context: Context?, placementId: String, adSize: AdSize) : View(context), Ad {
    var isAdLoaded = false
        private set

    fun loadAd() {
        isAdLoaded = true
    }

    override fun destroy() {
        isAdLoaded = false
    }
}

abstract class AbstractAdListener {
    open fun onInterstitialDismissed(ad: Ad) {}
}

class InterstitialAd(context: Context, placementId: String) : Ad {
    private var listener: AbstractAdListener? = null
    var isAdLoaded = false
        private set

    fun setAdListener(listener: AbstractAdListener) {
        this.listener = listener
    }

    /**
     * Marks the ad loaded at once with no request. The real SDK loads asynchronously and reports
     * the result later through its listener.
     */
    fun loadAd() {
        isAdLoaded = true
    }

    fun show() {
        if (isAdLoaded) {
            isAdLoaded = false
            listener?.onInterstitialDismissed(this)
        }
    }

    override fun destroy() {
        isAdLoaded = false
        listener = null
    }
}
