/*
 * Loads the URL from the navigation arguments, tagged as coming from the app, and sets the host
 * activity's toolbar state.
 */
package com.torlanix.web

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgsLazy
import com.torlanix.base.router.args.FeverSocialWebFragmentArgs
import app.web.appendQueryParamIfAbsent

@StabilityInferred(parameters = 0)
class FeverSocialWebFragment : WebViewWithControlsFragment() {

    private val args: FeverSocialWebFragmentArgs by NavArgsLazy(FeverSocialWebFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the system would not call onCreateOptionsMenu below.
        setHasOptionsMenu(true)
        // If extraUrl is null, url becomes null; otherwise isFromApp=true is added only when the
        // URL lacks that parameter.
        url = args.extraUrl?.let {
            appendQueryParamIfAbsent(it, "isFromApp", "true") }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // No menu is inflated; the toolbar is changed only when the host is a
        // WebViewContentActivity.
        if (activity is WebViewContentActivity) {
            (activity as WebViewContentActivity).applyToolbarState(false, true)
        }
    }
}
