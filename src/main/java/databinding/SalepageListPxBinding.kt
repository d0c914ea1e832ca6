/*
 * Binds a PX list page whose root is a RecyclerViewDragOverlay. The root holds the list, the empty
 * view and the top drag text, and bind finds each by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.torlanix.R
import com.torlanix.px.salepagelist.RecyclerViewDragOverlay
import com.torlanix.views.TorlanixEmptyView

/** View binding of layout/salepage_list_px.xml: a PX list page. */
class SalepageListPxBinding private constructor(
    private val rootView: RecyclerViewDragOverlay,
    @JvmField val recyclerviewSalePageList: RecyclerView,
    @JvmField val salepagelistEmptyImg: TorlanixEmptyView,
    @JvmField val topDragWording: TextView,
    @JvmField val touchDetectLayout: RecyclerViewDragOverlay,
) : ViewBinding {

    /**
     * Returns the same object that touchDetectLayout holds.
     */
    override fun getRoot(): RecyclerViewDragOverlay = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SalepageListPxBinding {
            val root = inflater.inflate(R.layout.salepage_list_px, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The last argument is the cast root itself, not a child lookup. touchDetectLayout and
         * getRoot therefore always refer to one view, and a listener set through either applies to
         * both.
         */
        @JvmStatic
        fun bind(rootView: View): SalepageListPxBinding = SalepageListPxBinding(
            rootView as RecyclerViewDragOverlay,
            rootView.findViewById(R.id.recyclerview_sale_page_list),
            rootView.findViewById(R.id.salepagelist_empty_img),
            rootView.findViewById(R.id.top_drag_wording),
            rootView,
        )
    }
}
