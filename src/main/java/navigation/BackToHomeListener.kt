package navigation

import android.content.DialogInterface
import android.content.Intent
import androidx.fragment.app.Fragment
import com.torlanix.MainActivity

/** Returns to the home screen; CLEAR_TOP drops the checkout screens above it. */
class BackToHomeListener(private val fragment: Fragment, val which: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val intent = Intent(fragment.activity, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        fragment.startActivity(intent)
    }
}
