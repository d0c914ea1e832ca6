package dn

import android.view.View
import androidx.lifecycle.Observer
import com.torlanix.R
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3

/** Shows the staff board list's empty view while no work passes the filters. */
class EmptyObserver(private val fragment: PullToRefreshFragmentV3) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.view?.findViewById<View>(R.id.search_empty_img)?.visibility = if (value) View.VISIBLE else View.GONE
        if (value) fragment.onLoadEmpty()
    }
}
