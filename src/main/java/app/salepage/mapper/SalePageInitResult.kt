/*
 * Holds what the init query yields: the layout templates, the first page's list info (null when
 * absent) and the card settings.
 */
package app.salepage.mapper

import app.salepage.data.ProductCardAttributes
import app.salepage.data.SalePageListResponseData
import com.torlanix.data.model.layout.LayoutTemplateData

class SalePageInitResult(
    val layoutTemplateData: List<LayoutTemplateData>,
    val salePageListInfo: SalePageListResponseData?,
    val productCardAttributes: ProductCardAttributes
)
