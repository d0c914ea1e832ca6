/*
 * Holds a member card's code and image URL, both defaulting to empty strings.
 */
package com.torlanix.data.model.cms.model.data

data class MemberCard(
    val code: String = "",
    val imageUrl: String = ""
)
