/*
 * Bundles an optional IxroRixInfo with product cards and related works, defaulting to null and
 * empty lists.
 */
package app.ixrorix

import app.salepage.category.ProductCardData
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import app.data.bff.ixrorix.IxroRixInfo

data class IxroRixDetailWrapper(
    val ixroRixInfo: IxroRixInfo? = null,
    val singleItemList: List<ProductCardData> = emptyList(),
    val relatedWorks: List<CmsIxroRixItem> = emptyList())
