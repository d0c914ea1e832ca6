package b9

import android.content.DialogInterface
import com.torlanix.settings.SettingsFragment

/** The update button of the settings' new-version dialog: the app's store page opens. */
class UpdateDialogAction(private val fragment: SettingsFragment, private val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.openMarket()
    }
}
