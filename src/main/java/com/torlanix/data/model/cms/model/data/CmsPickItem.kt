/*
 * Reduces catering brand info and catering store info to one shared id and name pair.
 */
package com.torlanix.data.model.cms.model.data

import com.torlanix.data.model.catering.CateringBrandInfo
import com.torlanix.data.model.catering.CateringStoreInfo

data class CmsPickItem(
    val id: String,
    val name: String,
) {
    /**
     * Each overload copies only id and name from its source.
     */
    companion object {
        fun from(data: CateringBrandInfo) = CmsPickItem(
            id = data.id,
            name = data.name,
        )

        fun from(data: CateringStoreInfo) = CmsPickItem(
            id = data.id,
            name = data.name,
        )
    }
}
