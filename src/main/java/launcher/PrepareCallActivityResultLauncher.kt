package launcher

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/** Prepares, for an activity, a launcher of another screen whose result it awaits. */
class PrepareCallActivityResultLauncher(private val activity: ComponentActivity) {
    fun createLauncher(): ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
}
