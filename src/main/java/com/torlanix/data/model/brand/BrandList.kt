package com.torlanix.data.model.brand

import com.torlanix.data.model.salepage.SalePageShort

/** The answer of the brand list call: the shop's brands. */
class BrandListReturnCode {
    @JvmField val ReturnCode: String? = null
    @JvmField val Data: List<Brand>? = null
}

/** A brand of the shop: its id (the key of its `/v2/Brand/{id}` page), name and logo. */
class Brand {
    @JvmField val BrandId: String = ""
    @JvmField val Name: String = ""
    @JvmField val PicUrl: String? = null
}

/** The answer of a brand's sale page list call. */
class BrandSalePageListReturnCode {
    @JvmField val ReturnCode: String? = null
    @JvmField val Data: BrandSalePageList? = null
}

/** A page of a brand's sale pages, the brand's name and how many it has in all. */
class BrandSalePageList {
    @JvmField val BrandName: String? = null
    @JvmField val TotalSize: Int = 0
    @JvmField val SalePageList: List<SalePageShort>? = null
}
