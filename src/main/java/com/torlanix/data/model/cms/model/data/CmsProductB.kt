/*
 * Product module data: a title, a key, a reassignable product list, and optional info and edge.
 */
package com.torlanix.data.model.cms.model.data

class CmsProductB @JvmOverloads constructor(
    val productBInfo: CmsProductBInfo? = null,
    val productCardEdge: CmsProductCardEdge? = null,
    val title: CmsTitle,
    var product: List<CmsProduct>,
    val moduleKey: String
)
