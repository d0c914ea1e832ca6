/*
 * Inflates the virtual product direction layout's children straight into parent and binds its two
 * text views.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** View binding of layout/custom_virtual_product_direction_view.xml (a merge layout). */
class CustomVirtualProductDirectionViewBinding private constructor(
    private val rootView: View,
    @JvmField val virtualProductDirectionTextDescription: TextView,
    @JvmField val virtualProductDirectionTextMore: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): CustomVirtualProductDirectionViewBinding {
            // The layout's root is a merge tag, so it needs a parent with attaching on. The
            // children go into parent, and parent itself becomes the binding's root.
            inflater.inflate(R.layout.custom_virtual_product_direction_view, parent)
            // Views are looked up in parent, where the merged children now live.
            return CustomVirtualProductDirectionViewBinding(
                parent,
                parent.findViewById(R.id.virtual_product_direction_text_description),
                parent.findViewById(R.id.virtual_product_direction_text_more),
            )
        }
    }
}
