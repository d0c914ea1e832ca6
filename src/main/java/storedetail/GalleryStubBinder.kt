package storedetail

import android.view.View
import android.view.ViewStub
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment
import databinding.StoreGalleryBinding

/** The store intro's gallery stub: binds the gallery once it is inflated. */
class GalleryStubBinder(private val fragment: O2OStoreDetailFragment) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub?, inflated: View) {
        fragment.galleryBinding = StoreGalleryBinding.bind(inflated)
    }
}
