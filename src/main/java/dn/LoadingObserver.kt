package dn

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.torlanix.R
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3

/** Shows the staff board list's progress bar while a page loads, and ends the pull to refresh after. */
class LoadingObserver(private val fragment: PullToRefreshFragmentV3) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.view?.findViewById<ProgressBar>(R.id.progressbar)?.visibility = if (value) View.VISIBLE else View.GONE
        if (!value) fragment.stopRefreshing()
    }
}
