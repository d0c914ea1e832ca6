/*
 * Wraps a store-list layout: a header with a left title, a SwipeRefreshLayout, the location
 * RecyclerView and an empty view. Its root is kept as a plain View, so bind casts nothing and
 * accepts whatever root the layout has. inflate inflates detached, attaches on request, and hands
 * the root to bind for the id lookups.
 */
package p7

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.torlanix.R
import com.torlanix.views.TorlanixEmptyView

/** View binding of layout/o2_o_location_list.xml. */
class O2OLocationListBinding private constructor(
    private val rootView: View,
    @JvmField val o2oNewstoreListHeader: LinearLayout,
    @JvmField val o2oNewstoreLeftTitle: TextView,
    @JvmField val o2oRefreshLayout: SwipeRefreshLayout,
    @JvmField val locationRecyclerview: RecyclerView,
    @JvmField val o2oEmptyView: TorlanixEmptyView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): O2OLocationListBinding {
            val root = inflater.inflate(R.layout.o2_o_location_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * findViewById searches all descendants of rootView, so each view is found however deeply
         * it is nested.
         */
        @JvmStatic
        fun bind(rootView: View): O2OLocationListBinding = O2OLocationListBinding(
            rootView,
            rootView.findViewById(R.id.o2o_newstore_list_header),
            rootView.findViewById(R.id.o2o_newstore_left_title),
            rootView.findViewById(R.id.o2o_refresh_layout),
            rootView.findViewById(R.id.location_recyclerview),
            rootView.findViewById(R.id.o2o_empty_view),
        )
    }
}
