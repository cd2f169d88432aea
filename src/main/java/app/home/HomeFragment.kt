/*
 * Builds the home screen: it inflates the layout, sets up an ad manager and a 250-high rectangle
 * banner, creates a low-importance notification channel on Android O and newer, and gives each
 * site tile a click listener. Every tile asks the ad manager to show an ad and navigates only
 * inside the callback's onAdClosed, so the next screen opens only once that callback runs. Six
 * tiles launch one shared Intent to PastUrl and differ only by the "site" extra they write on it,
 * while Pinterest, WhatsApp and More open their own activities. The banner and the interstitial
 * are destroyed when the view goes away.
 */
package app.home

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import app.files.AdsManager
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import lantelor.vidmate.mp4videodownloader.More
import lantelor.vidmate.mp4videodownloader.PastUrl
import lantelor.vidmate.mp4videodownloader.PinterestActivity
import lantelor.vidmate.mp4videodownloader.R
import lantelor.vidmate.mp4videodownloader.WhatsappActvity

class HomeFragment : Fragment() {

    /**
     * Assigned anew in each onCreateView; the click listeners and onDestroyView read it, so none
     * of them may run before a view has been created, or the lateinit access throws.
     */
    lateinit var adsManager: AdsManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_home, container, false)
        // One Intent shared by all PastUrl tiles; each click overwrites its "site" extra, so after
        // tapping Vimeo it holds "vimeo" until another tile is tapped.
        val intentPasteUrl = Intent(rootView.context, PastUrl::class.java)


        //facebook ad
        adsManager = AdsManager(rootView.context)
        adsManager.initialize(rootView.context)


        // The context passed here is the fragment's own property, because the local context below
        // is declared later; the banner is put into banner_container and loaded straight away.
        adView = AdView(
            context,
            getString(R.string.Banner_FACEBOOK),
            AdSize.RECTANGLE_HEIGHT_250
        )
        val adContainer = rootView.findViewById<LinearLayout>(R.id.banner_container)
        adContainer.addView(adView)
        adView.loadAd()

        //preferences
        pref = requireContext().getSharedPreferences("tikVideoDownloader", Context.MODE_PRIVATE)
        pref.edit()

        //read the clipboard running flag
        pref.getBoolean("csRunning", false)

        //creating the notification channel
        val context = requireActivity()
        val appName = getString(R.string.app_name)
        val desc = getString(R.string.aio_auto)
        // NotificationChannel exists only from API 26, so older devices skip this block. The
        // channel ID is the package name and app name joined by a dash, and creating it again with
        // the same ID on a later view doesn't add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                context.packageName + "-" + appName,
                appName,
                NotificationManager.IMPORTANCE_LOW
            )

            channel.description = desc
            channel.setShowBadge(true)
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
            Log.e("loged112211", "Notificaion Channel Created!")
        }

        //setting click listener to facebook
        rootView.findViewById<RelativeLayout>(R.id.rLFacebook)
            .setOnClickListener(FacebookClickListener(intentPasteUrl, rootView))

        //setting click listener to instaagram
        rootView.findViewById<RelativeLayout>(R.id.rlInstagram)
            .setOnClickListener(InstagramClickListener(intentPasteUrl))

        //setting click listener to twitter
        rootView.findViewById<RelativeLayout>(R.id.rlTwitter)
            .setOnClickListener(TwitterClickListener(intentPasteUrl))

        //setting click listener to vimeo
        rootView.findViewById<RelativeLayout>(R.id.rlViemo).setOnClickListener(VimeoClickListener(intentPasteUrl))

        //setting click listener to likee
        rootView.findViewById<RelativeLayout>(R.id.rLLikee).setOnClickListener(LikeeClickListener(intentPasteUrl))

        //setting click listener to pinterest
        rootView.findViewById<RelativeLayout>(R.id.rLPinterest).setOnClickListener(object : View.OnClickListener {
            // Writes the site extra on the shared intent, but what starts after the ad is a new
            // Intent to PinterestActivity.
            override fun onClick(v: View?) {
                intentPasteUrl.putExtra("site", "pinterest")
                adsManager.showAd(v!!.context, object : AdsManager.AdsCallback {
                    override fun onAdClosed() {
                        startActivity(Intent(v.context, PinterestActivity::class.java))
                    }

                })
            }
        })

        //setting click listener to tumblr
        rootView.findViewById<RelativeLayout>(R.id.rLtumblr).setOnClickListener(TumblrClickListener(intentPasteUrl))

        //setting click listener to Whatsap
        rootView.findViewById<RelativeLayout>(R.id.rLwhatsapp)
            .setOnClickListener(object : View.OnClickListener {
                // v!! throws if the view argument is null; the callback then reuses that view's
                // context to start the activity.
                override fun onClick(v: View?) {
                    adsManager.showAd(v!!.context, object : AdsManager.AdsCallback {
                        override fun onAdClosed() {
                            startActivity(Intent(v.context, WhatsappActvity::class.java))
                        }

                    })
                }
            })

        //setting click listener to More
        rootView.findViewById<RelativeLayout>(R.id.rLMore)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    adsManager.showAd(v!!.context, object : AdsManager.AdsCallback {
                        override fun onAdClosed() {
                            startActivity(Intent(v.context, More::class.java))
                        }
                    })
                }
            })

        return rootView
    }

    /**
     * Asks for the ad with the root view's context instead of the clicked view, so unlike the
     * other listeners it never dereferences the view argument. Being inner, it reaches the
     * fragment's adsManager and startActivity.
     */
    inner class FacebookClickListener(private val intent: Intent, private val rootView: View) :
        View.OnClickListener {
        override fun onClick(view: View?) {
            intent.putExtra("site", "facebook")
            adsManager.showAd(rootView.context, FacebookAdCallback())
        }

        /**
         * Starts the intent as it stands when the ad closes, so if another tile wrote the extra in
         * between, that later site is the one sent.
         */
        inner class FacebookAdCallback : AdsManager.AdsCallback {
            override fun onAdClosed() {
                startActivity(intent)
            }
        }
    }

    /**
     * Same flow as the Facebook listener, except the ad gets the clicked view's context through
     * view!!, which throws on a null argument.
     */
    inner class InstagramClickListener(private val intent: Intent) : View.OnClickListener {
        override fun onClick(view: View?) {
            intent.putExtra("site", "instagram")
            adsManager.showAd(view!!.context, InstagramAdCallback())
        }
        inner class InstagramAdCallback :AdsManager.AdsCallback{
            override fun onAdClosed() {
                startActivity(intent)
            }
        }
    }

    inner class TwitterClickListener(private val intent: Intent) : View.OnClickListener {
        override fun onClick(view: View?) {
            intent.putExtra("site", "twitter")
            adsManager.showAd(view!!.context, TwitterAdCallback())
        }

        inner class TwitterAdCallback :AdsManager.AdsCallback{
            override fun onAdClosed() {
                startActivity(intent)
            }
        }
    }

    inner class VimeoClickListener(private val intent: Intent) : View.OnClickListener {
        override fun onClick(view: View?) {
            intent.putExtra("site", "vimeo")
            adsManager.showAd(view!!.context, VimeoAdCallback())
        }

        inner class VimeoAdCallback : AdsManager.AdsCallback {
            override fun onAdClosed() {
                startActivity(intent)
            }
        }

    }

    inner class LikeeClickListener(private val intent: Intent) : View.OnClickListener {
        override fun onClick(view: View?) {
            intent.putExtra("site", "likee")
            adsManager.showAd(view!!.context, LikeeAdCallback())
        }

        inner class LikeeAdCallback : AdsManager.AdsCallback {
            override fun onAdClosed() {
                startActivity(intent)
            }
        }

    }

    inner class TumblrClickListener(private val intent: Intent) : View.OnClickListener {
        override fun onClick(view: View?) {
            intent.putExtra("site", "tumblr")
            adsManager.showAd(view!!.context, TumblrAdCallback())
        }

        inner class TumblrAdCallback : AdsManager.AdsCallback {
            override fun onAdClosed() {
                startActivity(intent)
            }
        }
    }

    /**
     * Holds the private "tikVideoDownloader" preferences, opened in onCreateView.
     */
    lateinit var pref: SharedPreferences
    /**
     * Banner of the most recently created view; each onCreateView replaces it with a new one.
     */
    lateinit var adView: AdView

    /**
     * Needs onCreateView to have run at least once, since both adsManager and adView are lateinit.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The interstitial may never have been created, hence the safe call; it and the banner are
        // released together with the view, as a recreated view makes new ones.
        adsManager.interstitialAd?.destroy()
        adView.destroy()
    }

    /**
     * Destroys whatever banner the field holds when the fragment itself ends, after onDestroyView
     * has already run for the last view.
     */
    override fun onDestroy() {
        adView.destroy()

        super.onDestroy()
    }

}
