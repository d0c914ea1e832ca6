package storedetail

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/** A store gallery picture, as wide as the page and as tall as its proportions make it. */
class GalleryImageView(context: Context) : AppCompatImageView(context) {
    init {
        adjustViewBounds = true
        scaleType = ScaleType.FIT_CENTER
    }
}
