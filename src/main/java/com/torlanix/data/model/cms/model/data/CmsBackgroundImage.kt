/*
 * Holds an image URL together with its height and width as integers.
 */
package com.torlanix.data.model.cms.model.data

data class CmsBackgroundImage(
    val imgHeight: Int,
    val imgWidth: Int,
    val imageUrl: String,
)
