/*
 * inflate builds the layout with no parent, and the constructor finds the pager, next text and
 * both buttons once, so callers read fields instead of calling findViewById.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.norravex.app_real.R

/** View binding of activity_process. */
class ActivityProcessBinding private constructor(val root: View) {
    val viewPager: ViewPager2 = root.findViewById(R.id.view_pager)
    val nextText: TextView = root.findViewById(R.id.next_text)
    val skipButton: View = root.findViewById(R.id.skip_button)
    val nextButton: View = root.findViewById(R.id.next_button)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityProcessBinding(inflater.inflate(R.layout.activity_process, null))
    }
}
