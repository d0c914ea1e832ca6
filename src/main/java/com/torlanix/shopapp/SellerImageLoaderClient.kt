package com.torlanix.shopapp

import android.view.View
import android.widget.ImageView

/**
 * The shop's logo in the main page header.
 */
class SellerImageLoaderClient(private val imageView: ImageView) {
    fun showLogo(show: Boolean) {
        imageView.visibility = if (show) View.VISIBLE else View.GONE
    }
}
