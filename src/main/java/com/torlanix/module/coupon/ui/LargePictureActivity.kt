/*
 * Shows one image full screen from a URL passed in the launch intent, and closes itself when no
 * URL is given or when the picture area is tapped.
 */
package com.torlanix.module.coupon.ui

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.torlanix.R
import app.resources.ViewIds
import app.util.ImageLoader
import viewbinder.bindActivityView

class LargePictureActivity : Activity() {

    private val largePictureImage: Lazy<ImageView> = bindActivityView(ViewIds.large_picture_image)
    private val largePictureLayout: Lazy<ConstraintLayout> = bindActivityView(ViewIds.large_picture_layout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.large_picture_layout)

        // A missing extras bundle or key yields an empty string, which the check below treats as
        // no image.
        val imageUrl = intent.extras?.getString("com.torlanix.base.utils.navigator.argument.provider.LargePictureArgumentProvider.ImageUrl") ?: ""

        if (imageUrl.isEmpty()) {
            this.finish()
        } else {
            // The image url is passed without its scheme
            ImageLoader.getInstance(this).displayImage("https:$imageUrl", largePictureImage.value)
        }

        // This listener is set even when finish was just called; a tap anywhere on the layout runs
        // the default back handling.
        largePictureLayout.value.setOnClickListener { this.goBack() }
    }

    private fun goBack() {
        super.onBackPressed()
    }
}
