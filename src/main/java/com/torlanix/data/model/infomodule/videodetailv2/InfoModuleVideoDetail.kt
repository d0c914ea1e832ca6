/*
 * Models the video detail answer as Gson reads it. A return code and message wrap a data object
 * whose products reuse the common detail item type, the same one the album and article answers
 * use.
 */
package com.torlanix.data.model.infomodule.videodetailv2

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList

/** A video's detail page, as InfoModule/GetVideoDetail answers it. */
class InfoModuleVideoDetail(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: InfoModuleVideoDetailData? = null,
)

/**
 * The video body holds the title, the publish date as text, the introduction, the clip link and
 * the products listed under it.
 */
class InfoModuleVideoDetailData(
    @SerializedName("Id") val id: Int = 0,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("PublishedDate") val publishedDate: String? = null,
    @SerializedName("Introduction") val introduction: String? = null,
    @SerializedName("ClipLink") val clipLink: String? = null,
    @SerializedName("ItemList") val itemList: List<InfoModuleCommonDetailDataItemList> = emptyList(),
)
