/*
 * Binds the retail store picker sheet: the delivery address, close icon, store list, progress bar
 * and empty text under a root LinearLayout. inflate builds the tree and hands the root to bind,
 * which looks up each view by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** View binding of layout/retail_store_list_bottom_sheet_dialog.xml. */
class RetailStoreListBottomSheetDialogBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val deliveryAddress: TextView,
    @JvmField val closeIcon: TextView,
    @JvmField val storeList: RecyclerView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val emptyView: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RetailStoreListBottomSheetDialogBinding {
            // Inflates detached so the parent only shapes layout params; attaching happens on the
            // next line, and only when asked.
            val root = inflater.inflate(R.layout.retail_store_list_bottom_sheet_dialog, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * bind declares no return type, so its public signature is inferred from the constructor
         * call. Changing that expression changes what callers receive.
         */
        @JvmStatic
        fun bind(rootView: View) = RetailStoreListBottomSheetDialogBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.delivery_address),
            rootView.findViewById(R.id.close_icon),
            rootView.findViewById(R.id.store_list),
            rootView.findViewById(R.id.progress_bar),
            rootView.findViewById(R.id.empty_view)
        )
    }
}
