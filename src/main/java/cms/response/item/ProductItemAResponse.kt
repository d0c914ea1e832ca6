package cms.response.item

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * One product of a CMS product module, as the module data sends it. With isAltImgUrl the
 * alternative picture is shown instead of the product's own.
 */
data class ProductItemAResponse(
    @SerializedName("salePageId")
    val salePageId: Int? = null,
    @SerializedName("salepageCode")
    val salepageCode: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("imgUrl")
    val imgUrl: String? = null,
    @SerializedName("isAltImgUrl")
    val isAltImgUrl: Boolean? = null,
    @SerializedName("altImgUrl")
    val altImgUrl: String? = null,
    @SerializedName("pictureList")
    val pictureList: List<String>? = null,
    @SerializedName("price")
    val price: BigDecimal? = null,
    @SerializedName("suggestPrice")
    val suggestPrice: BigDecimal? = null,
    @SerializedName("sellingQty")
    val sellingQty: Int? = null,
    @SerializedName("isSoldOut")
    val isSoldOut: Boolean? = null,
    @SerializedName("statusDef")
    val statusDef: String? = null,
)
