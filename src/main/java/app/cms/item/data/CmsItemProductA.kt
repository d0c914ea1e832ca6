/*
 * Describes one product card as a CmsItem of type 6: the product itself, its card edge settings,
 * its position in the list and a title. The product and card edge may be null.
 */
package app.cms.item.data

import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductAInfo
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsTitle

class CmsItemProductA(
    val product: CmsProduct?,
    info: CmsProductAInfo?,
    val cardEdge: CmsProductCardEdge?,
    val position: Int,
    val title: CmsTitle
) : CmsItem<CmsProduct> {

    override val type: Int
        get() = 6

    companion object {
        /**
         * One shared instance, created when the companion is first used, with no product, info or
         * card edge, position 0 and a title from an unconfigured CmsTitle.Builder.
         */
        val EMPTY = CmsItemProductA(
                product = null,
                info = null,
                cardEdge = null,
                position = 0,
                title = CmsTitle.Builder().build()
        )
    }
}
