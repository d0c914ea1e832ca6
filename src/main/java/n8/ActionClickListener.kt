package n8

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment

/** The GPS-off snackbar's action: opens the location settings; the page checks again on return (999). */
class ActionClickListener(private val fragment: Fragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 999)
    }
}
