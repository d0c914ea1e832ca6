/*
 * Wraps a gallery's root LinearLayout and exposes it publicly as container, which getRoot also
 * returns. bind only casts the view it is given.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout/store_gallery.xml. */
class StoreGalleryBinding private constructor(@JvmField val container: LinearLayout) : ViewBinding {

    override fun getRoot(): LinearLayout = container

    companion object {
        @JvmStatic
        fun bind(rootView: View): StoreGalleryBinding = StoreGalleryBinding(rootView as LinearLayout)
    }
}
