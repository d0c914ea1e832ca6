package com.torlanix.data.model.layout

/** One layout template of the shop's home: its code and its items. */
class LayoutTemplateCodeAndData {
    @JvmField var Code: String = ""
    @JvmField var Data: ArrayList<LayoutTemplateData> = ArrayList()
}
