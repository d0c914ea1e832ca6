package yf

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.torlanix.o2oshop.newlocation.O2OLocationListFragment

/** The GPS-off snackbar's action ([type] 1): opens the location settings and checks again on return. */
class SnackbarActionListener(private val fragment: O2OLocationListFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.pendingLocationCheck = true
        fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
