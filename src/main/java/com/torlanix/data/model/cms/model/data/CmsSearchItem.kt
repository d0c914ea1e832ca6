/*
 * Holds a search hint text paired with a shipping type string.
 */
package com.torlanix.data.model.cms.model.data

data class CmsSearchItem(
    val hint: String, val shippingType: String)
