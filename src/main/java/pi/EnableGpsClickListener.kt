package pi

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment

/** The GPS dialog's "turn on": opens the location settings and checks the location again on return. */
class EnableGpsClickListener(private val fragment: O2OLocationListFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.pendingLocationCheck = true
        fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
