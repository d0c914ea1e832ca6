package com.torlanix.data.model.layout

import com.torlanix.data.model.salepage.SalePageShort

/**
 * The answer of the recommended sale page list call: a page of the recommended sale pages.
 */
class RecommendSalePageListReturnCode {
    @JvmField val ReturnCode: String? = null
    @JvmField val Data: ArrayList<SalePageShort>? = null
}
