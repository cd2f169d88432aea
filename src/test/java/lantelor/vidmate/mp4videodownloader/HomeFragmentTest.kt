/*
 * Robolectric tests of the home screen hosted by MainActivity. Each test gets a freshly set-up
 * activity and its single HomeFragment, then checks the started intents, the banner ad, the
 * notification channel and the interstitial flow. tap clicks a view and returns the next activity
 * the shadow recorded. Each click must therefore start exactly one activity, or the result belongs
 * to an earlier click or is null.
 */
package lantelor.vidmate.mp4videodownloader

import android.app.NotificationManager
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import app.files.AdsManager
import app.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()
    /**
     * single() fails setup whenever MainActivity holds more or fewer than one fragment, for
     * example a duplicate added on recreation.
     */
    private val fragment = activity.supportFragmentManager.fragments.single() as HomeFragment

    private fun tap(id: Int): Intent {
        activity.findViewById<ViewGroup>(id).performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun startShowsTheHomeScreen() {
        assertEquals("Video Downloader", activity.title)
        assertEquals("More", (activity.findViewById<ViewGroup>(R.id.rLMore).getChildAt(0) as TextView).text)
    }

    @Test
    fun setUpLoadsTheBannerAndCreatesTheChannel() {
        assertSame(fragment.adView, activity.findViewById<ViewGroup>(R.id.banner_container).getChildAt(0))
        assertTrue(fragment.adView.isAdLoaded)
        val channel = activity.getSystemService(NotificationManager::class.java)
            .getNotificationChannel("lantelor.vidmate.mp4videodownloader-Video Downloader")
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.importance)
        assertEquals(activity.getString(R.string.aio_auto), channel.description)
        assertTrue(channel.canShowBadge())
    }

    @Test
    fun siteTilesOpenPastUrlWithTheirSite() {
        val sites = mapOf(
            R.id.rLFacebook to "facebook", R.id.rlInstagram to "instagram", R.id.rlTwitter to "twitter",
            R.id.rlViemo to "vimeo", R.id.rLLikee to "likee", R.id.rLtumblr to "tumblr"
        )
        for ((id, site) in sites) {
            val intent = tap(id)
            assertEquals(PastUrl::class.java.name, intent.component!!.className)
            assertEquals(site, intent.getStringExtra("site"))
            // Launching PastUrl with the captured intent proves that the extra reaches its title,
            // not just the intent.
            assertEquals(site, Robolectric.buildActivity(PastUrl::class.java, intent).setup().get().title)
        }
    }

    @Test
    fun otherTilesOpenTheirScreens() {
        assertEquals(PinterestActivity::class.java.name, tap(R.id.rLPinterest).component!!.className)
        assertEquals(WhatsappActvity::class.java.name, tap(R.id.rLwhatsapp).component!!.className)
        assertEquals(More::class.java.name, tap(R.id.rLMore).component!!.className)
    }

    @Test
    fun adsCloseAfterAShownAdOrAtOnceWithoutOneAndAreDestroyed() {
        val ads = AdsManager(activity)
        var closed = 0
        val callback = object : AdsManager.AdsCallback {
            override fun onAdClosed() {
                closed++
            }
        }
        // interstitialAd is still null here, so showAd runs the callback immediately and closed
        // becomes 1.
        ads.showAd(activity, callback)
        assertEquals(1, closed)
        ads.initialize(activity)
        assertTrue(ads.interstitialAd!!.isAdLoaded)
        // With the stub, show dismisses the ad at once. That runs the callback (closed becomes 2)
        // and the listener's reload, so the ad is loaded again.
        ads.showAd(activity, callback)
        assertEquals(2, closed)
        assertTrue(ads.interstitialAd!!.isAdLoaded)

        // Destroying the activity tears down the fragment. The asserts expect that teardown to
        // destroy both the interstitial of the fragment's own AdsManager and its banner; the
        // separate ads instance above is not involved.
        controller.destroy()
        assertFalse(fragment.adsManager.interstitialAd!!.isAdLoaded)
        assertFalse(fragment.adView.isAdLoaded)
    }
}
