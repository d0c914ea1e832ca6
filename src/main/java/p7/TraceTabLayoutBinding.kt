/*
 * Wraps a layout with a progress bar, a TabLayout and a ViewPager2 under a LinearLayout root.
 * inflate builds it detached and attaches it on request. It passes the root to bind, which casts
 * it and looks up the three views by id. This binding does not link the tabs to the pager.
 */
package p7

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.torlanix.R

/** View binding of layout/trace_tab_layout.xml. */
class TraceTabLayoutBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val progressBar: ProgressBar,
    @JvmField val tabLayout: TabLayout,
    @JvmField val viewPager: ViewPager2
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TraceTabLayoutBinding {
            val root = inflater.inflate(R.layout.trace_tab_layout, parent, false)
            // Because of parent?., a null parent with attach set to true does nothing.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): TraceTabLayoutBinding = TraceTabLayoutBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.progress_bar),
            rootView.findViewById(R.id.tab_layout),
            rootView.findViewById(R.id.view_pager)
        )
    }
}
