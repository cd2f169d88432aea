/*
 * Hosts HomeFragment as the whole content view of the launched activity.
 */
package lantelor.vidmate.mp4videodownloader

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.home.HomeFragment

class MainActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores HomeFragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment()).commit()
        }
    }
}
