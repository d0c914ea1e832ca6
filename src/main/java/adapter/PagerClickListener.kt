package adapter

import app.ui.radio.Navigator
import com.torlanix.product.firstscreen.ProductFirstScreenFragment

/**
 * Opens the tapped picture in the large picture viewer; the picture it is left on comes back to
 * the fragment as result 1.
 */
class PagerClickListener(val fragment: ProductFirstScreenFragment) {

    fun onPictureClick(urls: ArrayList<String>, position: Int) {
        val activity = fragment.activity ?: return
        Navigator.openLargePictures(activity, urls, position, null, 1)
    }
}
