/*
 * Binds a list page with a progress bar over a list, under a root FrameLayout. inflate builds the
 * tree and bind looks up both views by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** View binding of layout/trace_salepage_list.xml. */
class TraceSalepageListBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val progressBar: ProgressBar,
    @JvmField val recyclerView: RecyclerView
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TraceSalepageListBinding {
            // Inflates detached; the root is added to the parent only when attachToParent is true
            // and parent is non-null.
            val root = inflater.inflate(R.layout.trace_salepage_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Both children are bound by position, in the constructor's order: progress bar first,
         * then list.
         */
        @JvmStatic
        fun bind(rootView: View): TraceSalepageListBinding = TraceSalepageListBinding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.progress_bar),
            rootView.findViewById(R.id.recycler_view)
        )
    }
}
