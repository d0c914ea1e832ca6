/*
 * Wraps the PX list page's root ConstraintLayout and binds no children. Any child views must be
 * found through getRoot.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** View binding of layout/salepage_list_main_px.xml: the PX list's categories, tabs and pages. */
class SalepageListMainPxBinding private constructor(private val rootView: ConstraintLayout) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SalepageListMainPxBinding {
            val root = inflater.inflate(R.layout.salepage_list_main_px, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * bind only casts the root, so the binding holds no view lookups of its own.
         */
        @JvmStatic
        fun bind(rootView: View): SalepageListMainPxBinding = SalepageListMainPxBinding(rootView as ConstraintLayout)
    }
}
