/*
 * Models the album detail answer as Gson reads it. A return code and message wrap a data object
 * whose products reuse the common detail item type, so album, article and video pages share one
 * item shape.
 */
package com.torlanix.data.model.infomodule.albumdetailv2

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList

/** An album's detail page, as InfoModule/GetAlbumDetail answers it. */
class InfoModuleAlbumDetail(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: InfoModuleAlbumDetailData? = null,
)

/**
 * The album body holds the title, the publish date as text, a subtitle, gallery picture urls and
 * the products listed under it.
 */
class InfoModuleAlbumDetailData(
    @SerializedName("Id") val id: Int = 0,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("PublishedDate") val publishedDate: String? = null,
    @SerializedName("Subtitle") val subtitle: String? = null,
    @SerializedName("GalleryList") val galleryList: List<String> = emptyList(),
    @SerializedName("ItemList") val itemList: List<InfoModuleCommonDetailDataItemList> = emptyList(),
)
