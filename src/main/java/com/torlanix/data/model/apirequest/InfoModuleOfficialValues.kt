package com.torlanix.data.model.apirequest

import com.torlanix.data.model.infomodule.InfoModuleClientOfficial

/** What to ask the shop's chosen info modules for: the shop and the modules, in order. */
class InfoModuleOfficialValues {
    @JvmField var shopId = 0
    @JvmField val infoModuleClients = ArrayList<InfoModuleClientOfficial>()
}
