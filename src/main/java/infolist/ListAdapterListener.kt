/*
 * Opens the detail route of a tapped info module.
 */
package infolist

import app.ui.radio.Navigator
import com.torlanix.module.infomodule.ui.list.InfoModuleListFragment
import infoadapter.InfoModuleAdapter
import model.InfoModule

/** A tapped list entry opens its detail page. */
class ListAdapterListener(private val fragment: InfoModuleListFragment) : InfoModuleAdapter.OnItemClickListener {
    override fun onItemClick(infoModule: InfoModule) {
        // The route is built from the module's type name, id and title; requireActivity throws if
        // the fragment is detached.
        Navigator.createRouteWithLowercaseKey(infoModule.type.name, infoModule.id, infoModule.title).run(fragment.requireActivity())
    }
}
