package bd

import android.content.DialogInterface
import com.torlanix.settings.referee.LocationRefereeListFragment

/** OK on the shop's notice about the referee: the store list loads again. */
class RetryClickListener(private val fragment: LocationRefereeListFragment, private val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.onRefresh()
    }
}
