/*
 * Turns any view click into the host activity's back handling.
 */
package app.selectstore.tabs

import android.view.View
import com.torlanix.px.selectstore.SelectRetailStoreActivity

class BackClickListener(val activity: SelectRetailStoreActivity) : View.OnClickListener {
    override fun onClick(v: View?) { activity.onBackPressed() }
}
