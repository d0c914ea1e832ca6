package com.torlanix.settings.referee

import android.view.View
import android.widget.ProgressBar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torlanix.R
import com.torlanix.data.model.referee.RefereeLocationListInfo

/** Shows the stores loaded for the referee list, in their loaded order until the location sorts them. */
class RefereeLocationCallback(private val fragment: LocationRefereeListFragment) {
    fun onLoaded(locations: List<RefereeLocationListInfo>) {
        val view = fragment.view ?: return
        fragment.locationList.clear()
        fragment.locationList.addAll(locations)
        view.findViewById<ProgressBar>(R.id.progressbar).visibility = View.GONE
        view.findViewById<SwipeRefreshLayout>(R.id.ptr_layout).isRefreshing = false
        LocationRefereeListFragment.filterLocations(fragment, "")
    }
}
