package product

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

/** The action bar of an activity that sets its own toolbar. */
class ToolbarActionBar(private val activity: AppCompatActivity) {
    /** The toolbar's action bar once the activity set it, with its title shown. */
    fun installOnToolbar(): ActionBar? = activity.supportActionBar?.apply { setDisplayShowTitleEnabled(true) }
}
