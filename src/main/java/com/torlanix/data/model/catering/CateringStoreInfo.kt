package com.torlanix.data.model.catering

/**
 * A store of a catering brand.
 */
data class CateringStoreInfo(
    val id: String,
    val name: String,
)
