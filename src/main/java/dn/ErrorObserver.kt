package dn

import android.view.View
import androidx.lifecycle.Observer
import com.torlanix.R
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3

/** A failed load shows the staff board list's empty view and ends the pull to refresh. */
class ErrorObserver(private val fragment: PullToRefreshFragmentV3) : Observer<Throwable> {
    override fun onChanged(value: Throwable) {
        fragment.view?.findViewById<View>(R.id.search_empty_img)?.visibility = View.VISIBLE
        fragment.onLoadFailed()
    }
}
