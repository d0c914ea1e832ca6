package com.torlanix.data.model.salepage

/**
 * A SKU of a sale page with the picture of its combination, as the SKU dialog shows it.
 */
class SKUPropertySetWithPic : SKUPropertySet() {
    @JvmField
    var PicUrl: String? = null
}
