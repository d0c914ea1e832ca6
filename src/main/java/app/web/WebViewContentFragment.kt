/*
 * Web fragment that adds isFromApp=true to its URL unless that parameter is already present. When
 * hosted by WebViewContentActivity, it sets that activity's toolbar state as the options menu is
 * created.
 */
package app.web

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import com.torlanix.web.WebViewContentActivity

class WebViewContentFragment : WebFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // An existing isFromApp parameter is kept with its own value.
        url = appendQueryParamIfAbsent(url, "isFromApp", "true")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (activity is WebViewContentActivity) {
            (activity as WebViewContentActivity).applyToolbarState(false, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
