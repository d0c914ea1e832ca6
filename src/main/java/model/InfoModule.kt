package model

import com.torlanix.graphql.api.type.InfoModuleType

/**
 * One entry of an info module list: an article, video or album (or another content the shop
 * picked), with the id its detail page is opened by.
 */
data class InfoModule(
    val id: Int,
    val type: InfoModuleType,
    val title: String,
    val subTitle: String,
    val imageUrl: String,
    val publishedDate: String,
)
