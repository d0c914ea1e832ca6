package com.torlanix.data.model.infomodule

/** One info module that the home template's blog names: its id, type and place. */
class InfoModuleClientOfficial {
    @JvmField var InfoModuleId = ""
    @JvmField var InfoModuleType = ""
    @JvmField var Order = 0
}

/** An info module of the home page's blog section as the shop sends it. */
class InfoModuleItemOfficial {
    @JvmField var InfoModuleId = 0
    @JvmField var InfoModuleType: String? = null
    @JvmField var Title: String? = null
    @JvmField var PicUrl: String? = null
}
