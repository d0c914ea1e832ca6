/*
 * Wraps a pop-up ad layout: its image, a close view, and a countdown layout with its time text and
 * seconds text. It has no bind, so only inflate creates it, and inflate looks up each child by id
 * right after inflating. The root stays a plain View and is never cast.
 */
package p7

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** View binding of layout/dialog_fragment_main_page_ad.xml, the pop-up ad. */
class DialogFragmentMainPageAdBinding private constructor(
    private val rootView: View,
    @JvmField val adImage: ImageView,
    @JvmField val closeBtn: View,
    @JvmField val countdownLayout: View,
    @JvmField val countdownTime: TextView,
    @JvmField val countdownSecText: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogFragmentMainPageAdBinding {
            val root = inflater.inflate(R.layout.dialog_fragment_main_page_ad, parent, false)
            // Attaching happens after the detached inflate, so root is always the layout root and
            // never the parent.
            if (attachToParent) parent?.addView(root)
            return DialogFragmentMainPageAdBinding(
                root,
                root.findViewById(R.id.ad_image),
                root.findViewById(R.id.close_btn),
                root.findViewById(R.id.countdown_layout),
                root.findViewById(R.id.countdown_time),
                root.findViewById(R.id.countdown_sec_text),
            )
        }
    }
}
