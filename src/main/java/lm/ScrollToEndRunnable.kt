package lm

import com.torlanix.settings.referee.LocationRefereeListFragment

/** Shows the list's last row ([lastIndex]) once the list has its new bottom margin. */
class ScrollToEndRunnable(private val fragment: LocationRefereeListFragment, private val lastIndex: Int) : Runnable {
    override fun run() {
        fragment.listView.setSelection(lastIndex)
    }
}
