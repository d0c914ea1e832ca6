package com.torlanix.shopapp

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Ends the main page's slide-in: once the header has moved into place the shop introduction
 * counts as shown, so later resumes do not slide it in again, and the loaded introduction is applied.
 */
class SlidingTabRootViewGetter(private val fragment: ShopMainFragmentV2) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.hasShopIntroLoaded = true
        fragment.applyLansaVio()
    }
}
