/*
 * Models the article detail answer as Gson reads it. A return code and message wrap a data object
 * whose products reuse the common detail item type, the same one the album and video answers use.
 */
package com.torlanix.data.model.infomodule.articledetailv2

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList

/** An article's detail page, as InfoModule/GetArticleDetail answers it. */
class InfoModuleArticleDetail(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: InfoModuleArticleDetailData? = null,
)

/**
 * The article body holds the title, the publish date as text, a cover image url, the introduction
 * and the products listed under it.
 */
class InfoModuleArticleDetailData(
    @SerializedName("Id") val id: Int = 0,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("PublishedDate") val publishedDate: String? = null,
    @SerializedName("ImageUrl") val imageUrl: String? = null,
    @SerializedName("Introduction") val introduction: String? = null,
    @SerializedName("ItemList") val itemList: List<InfoModuleCommonDetailDataItemList> = emptyList(),
)
