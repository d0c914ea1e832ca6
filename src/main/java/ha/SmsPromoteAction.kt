package ha

import android.content.DialogInterface
import com.torlanix.settings.SettingsFragment

/** OK on the notice about turning SMS promotions off: they are turned off. */
class SmsPromoteAction(private val fragment: SettingsFragment, private val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.presenter!!.toggleSmsPromote()
    }
}
