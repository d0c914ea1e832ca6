/*
 * Groups a module's title, key, space and content info with its reservation services, which
 * default to empty.
 */
package com.torlanix.data.model.cms.model.data

data class CmsCateringReservation(
    val title: CmsTitle,
    val moduleKey: String,
    val cmsSpaceInfo: CmsSpaceInfo,
    val cmsContentInfo: CmsContentInfo,
    val reservationServiceList: List<CmsReservationService> = emptyList(),
)
