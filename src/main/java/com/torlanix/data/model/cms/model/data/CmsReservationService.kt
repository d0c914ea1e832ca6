package com.torlanix.data.model.cms.model.data

import com.torlanix.data.model.catering.CateringBrandInfo
import com.torlanix.data.model.catering.CateringServiceType

/**
 * One catering service that can be booked, with the brands that offer it.
 */
data class CmsReservationService(
    val type: CateringServiceType,
    val brands: List<CateringBrandInfo>,
)
