/*
 * Holds a product block's JSON attributes: a nullable first-view flag, a TitleResponse, a
 * CardEdgeScale and a ProductInfo. All four start null and are compared and hashed in declaration
 * order, so the nested classes' own equals and hashCode decide deep equality.
 */
package cms.attribute.productattribute

import cms.attribute.common.TitleResponse
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.cms.attribute.common.ProductInfo
import com.torlanix.data.model.cms.attribute.productA.CardEdgeScale

class ProductAAttributesResponse {
    @SerializedName("isFirstView")
    var isFirstView: Boolean? = null

    @SerializedName("title")
    var title: TitleResponse? = null

    @SerializedName("cardEdgeScale")
    var cardEdgeScale: CardEdgeScale? = null

    @SerializedName("productInfo")
    var productInfo: ProductInfo? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This check rejects a ProductBAttributesResponse even when every field matches, because
        // neither class extends the other.
        if (other !is ProductAAttributesResponse) return false

        if (isFirstView != other.isFirstView) return false
        if (title != other.title) return false
        if (cardEdgeScale != other.cardEdgeScale) return false
        if (productInfo != other.productInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isFirstView?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (cardEdgeScale?.hashCode() ?: 0)
        result = 31 * result + (productInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProductAAttributesResponse(isFirstView=$isFirstView, title=$title, cardEdgeScale=$cardEdgeScale, productInfo=$productInfo)"
    }
}
