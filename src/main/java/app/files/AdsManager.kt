/*
 * Runs a caller's action after an interstitial ad. initialize creates the ad, attaches a dismiss
 * listener and starts loading. showAd either shows a loaded ad and keeps the callback until
 * dismissal, or runs the callback at once. On dismissal the listener runs the kept callback,
 * clears it and loads the next ad.
 */
package app.files

import android.content.Context
import com.facebook.ads.AbstractAdListener
import com.facebook.ads.Ad
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAd
import lantelor.vidmate.mp4videodownloader.R

/**
 * Interstitial shown before a screen opens; the caller's callback runs once the ad is dismissed,
 * or at once when no ad is loaded.
 */
class AdsManager(context: Context) {

    var interstitialAd: InterstitialAd? = null
    private var callback: AdsCallback? = null

    interface AdsCallback {
        fun onAdClosed()
    }

    fun initialize(context: Context) {
        AudienceNetworkAds.initialize(context)
        interstitialAd = InterstitialAd(context, context.getString(R.string.Interstitial_FACEBOOK))
        interstitialAd!!.setAdListener(object : AbstractAdListener() {
            override fun onInterstitialDismissed(ad: Ad) {
                callback?.onAdClosed()
                // Cleared so that a later dismissal cannot run this callback a second time.
                callback = null
                interstitialAd?.loadAd()
            }
        })
        interstitialAd!!.loadAd()
    }

    fun showAd(context: Context, callback: AdsCallback) {
        // Before initialize, interstitialAd is null, so this check fails and the callback runs at
        // once.
        if (interstitialAd?.isAdLoaded == true) {
            this.callback = callback
            interstitialAd!!.show()
        } else {
            callback.onAdClosed()
        }
    }
}
