/*
 * Forwards clicks on a view to the entry activity's back handling.
 */
package app.retailstore.entry

import android.view.View
import com.torlanix.px.retailstoreentry.RetailStoreEntryActivity

class RetailStoreBackListener(
    val activity: RetailStoreEntryActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
