/*
 * Binds the service drop-down list and its scrim view. The layout's children are merged straight
 * into a given parent, so the binding's root is that parent and not a view of its own.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** View binding of layout/salepage_list_service_dropdown_layout.xml (a merge into its parent). */
class SalepageListServiceDropdownLayoutBinding private constructor(
    private val rootView: View,
    @JvmField val serviceList: RecyclerView,
    @JvmField val serviceDropDownScrimView: View
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): SalepageListServiceDropdownLayoutBinding {
            // The two-argument inflate attaches the children to parent. Both ids are then searched
            // across the whole parent, so another view there with the same id could be returned
            // first.
            inflater.inflate(R.layout.salepage_list_service_dropdown_layout, parent)
            return SalepageListServiceDropdownLayoutBinding(
                parent,
                parent.findViewById(R.id.service_list),
                parent.findViewById(R.id.service_drop_down_scrim_view)
            )
        }
    }
}
