/*
 * Builds an Intent that opens MainActivity in a new task, using a weakly held activity. Extras and
 * a data URI are added through chained calls.
 */
package app.core

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.torlanix.MainActivity

import java.lang.ref.WeakReference

class RedirectIntentBuilder(weakReference: WeakReference<FragmentActivity>) {
    /**
     * Read once at construction. If the activity is already gone, the intent stays null and
     * getTargetIntent returns null.
     */
    val activity = weakReference.get()

    /**
     * Created on first use, so putExtras, setUri and getTargetIntent all work on the same
     * instance.
     */
    private val intent: Lazy<Intent?> = lazy {
        activity?.let { Intent(it, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
    }

    fun putExtras(extras: Bundle?): RedirectIntentBuilder {
        extras?.let {
            val intent = intent.value
            if (intent != null) {
                intent.putExtras(it)
            }
        }
        return this
    }

    fun setUri(uri: Uri?): RedirectIntentBuilder {
        intent.value?.data = uri
        return this
    }

    fun getTargetIntent(): Intent? {
        return intent.value
    }
}
