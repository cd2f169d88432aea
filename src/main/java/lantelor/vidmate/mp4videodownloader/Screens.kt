/*
 * Declares the activities that the home screen opens. Only PastUrl has behaviour: it titles itself
 * with the site passed in the launching intent, while the others are empty shells.
 */
package lantelor.vidmate.mp4videodownloader

import android.app.Activity
import android.os.Bundle

/** Paste-URL screen for the site that HomeFragment puts in the "site" extra. */
class PastUrl : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("site")
    }
}

class PinterestActivity : Activity()

class WhatsappActvity : Activity()

class More : Activity()
