package app.ixrorix

import app.salepage.category.card.ProductCardData
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import app.data.bff.ixrorix.IxroRixInfo

/**
 * Every field defaults, so an empty wrapper can be built before any section has loaded.
 */
data class IxroRixDetailWrapper(
    val ixroRixInFo: IxroRixInfo? = null,
    val singleItemList: List<ProductCardData> = emptyList(),
    val relatedWorks: List<CmsIxroRixItem> = emptyList())
