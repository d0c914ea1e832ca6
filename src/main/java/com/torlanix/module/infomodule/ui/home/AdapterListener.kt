/*
 * Turns a tapped InfoModule into a route from its type name, id and title, and runs that route
 * from the fragment's activity.
 */
package com.torlanix.module.infomodule.ui.home

import app.ui.radio.Navigator
import infoadapter.InfoModuleAdapter
import model.InfoModule

/** A tapped recommendation opens its detail page. */
class AdapterListener(private val fragment: InfoModuleRecommendFragment) : InfoModuleAdapter.OnItemClickListener {
    override fun onItemClick(infoModule: InfoModule) {
        Navigator.createRouteWithLowercaseKey(infoModule.type.name, infoModule.id, infoModule.title).run(fragment.requireActivity())
    }
}
