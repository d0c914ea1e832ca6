/*
 * Groups a module's title, key, space info and enabled flag with an order list, the only property
 * that can be reassigned.
 */
package com.torlanix.data.model.cms.model.data

data class CmsCateringReservationOrders(
    val title: CmsTitle,
    var orders: List<CmsItemCateringReservationOrder>,
    val moduleKey: String,
    val cmsSpaceInfo: CmsSpaceInfo,
    val isModuleEnable: Boolean,
)
