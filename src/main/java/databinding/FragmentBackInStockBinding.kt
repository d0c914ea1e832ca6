/*
 * Holds the views of the back in stock layout: a FrameLayout root holding an empty view, a list
 * and a progress bar for the delivery notices. inflate builds the layout and passes its root to
 * bind, which finds each child by id.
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
import com.torlanix.views.TorlanixEmptyView

/** View binding of layout/fragment_back_in_stock.xml. */
class FragmentBackInStockBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val deliveryNoticeEmptyView: TorlanixEmptyView,
    @JvmField val deliveryNoticeListRecycler: RecyclerView,
    @JvmField val deliveryNoticeProgress: ProgressBar
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBackInStockBinding {
            val root = inflater.inflate(R.layout.fragment_back_in_stock, parent, false)
            // The root is added to parent by hand, and only on request. Inflating unattached keeps
            // the returned view the layout's own root.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentBackInStockBinding = FragmentBackInStockBinding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.delivery_notice_empty_view),
            rootView.findViewById(R.id.delivery_notice_list_recycler),
            rootView.findViewById(R.id.delivery_notice_progress)
        )
    }
}
