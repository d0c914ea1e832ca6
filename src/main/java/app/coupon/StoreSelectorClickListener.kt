/*
 * Handles a tap on the store selector. It dismisses any hint through the view's listener and opens
 * the store picker on its Area tab, with a back navigation action. It then clears the bubble-hint
 * flag, so updateStoreText sends no more hints.
 */
package app.coupon

import android.view.View
import app.navigation.PageNavigator
import app.prefs.store.RetailStorePrefs
import app.galdatec.dialog.MemberLocationUpdater.NavigationAction
import app.selectstore.tabs.SelectRetailStoreFragment

class StoreSelectorClickListener(private val storeSelector: RetailStoreSelectorView) : View.OnClickListener {
    override fun onClick(v: View?) {
        storeSelector.listener?.onDismiss()
        val tabs = ArrayList<String>()
        tabs.add(SelectRetailStoreFragment.TabType.Area.type)
        PageNavigator.retailStoreSelectTarget(tabs, 0, NavigationAction.Back.value).open(storeSelector.context)
        RetailStorePrefs.getInstance(storeSelector.context).isFirstClickedMainPageRetailStoreBubbleHint = false
    }
}
