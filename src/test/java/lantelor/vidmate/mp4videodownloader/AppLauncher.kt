/*
 * Acts as a console launcher. The test takes MainActivity through Robolectric's full start-up and
 * prints its title. It then walks the content view depth-first, printing banner ads with their
 * load state and text views with their text, and recursing into view groups; any other view prints
 * nothing.
 */
package lantelor.vidmate.mp4videodownloader

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.ads.AdView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app's start on this machine: runs MainActivity under Robolectric and prints its screen. */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("== ${activity.title} ==")
        show(activity.findViewById(android.R.id.content))
    }

    private fun show(view: View) {
        when (view) {
            is AdView -> println("[banner ad, ${if (view.isAdLoaded) "loaded" else "not loaded"}]")
            is TextView -> println("[${view.text}]")
            is ViewGroup -> for (i in 0 until view.childCount) show(view.getChildAt(i))
        }
    }
}
