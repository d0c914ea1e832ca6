package com.torlanix.data.model.salepagev2info

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepage.SalePageImage
import com.torlanix.data.model.salepage.SalePageMajor
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * The main information of a sale page: which page, its title, prices and shop, its pictures, its
 * SKU properties (majorList) and SKUs, and how it is paid for.
 */
@Parcelize
class Data(
    @SerializedName("SalePageId")
    var salePageId: Int = 0,
    @SerializedName("Title")
    var title: String? = null,
    @SerializedName("Price")
    var price: BigDecimal = BigDecimal.ZERO,
    @SerializedName("ShopName")
    var shopName: String? = null,
    @SerializedName("SKUPropertySetList")
    var skuPropertySetList: ArrayList<SKUPropertySet> = ArrayList(),
    @SerializedName("ShopId")
    var shopId: Int = 0,
    @SerializedName("ShopCategoryId")
    var shopCategoryId: Int = 0,
    @SerializedName("SuggestPrice")
    var suggestPrice: BigDecimal = BigDecimal.ZERO,
    @SerializedName("MinPrice")
    var minPrice: BigDecimal = BigDecimal.ZERO,
    @SerializedName("MaxPrice")
    var maxPrice: BigDecimal = BigDecimal.ZERO,
    @SerializedName("MinSuggestPrice")
    var minSuggestPrice: BigDecimal = BigDecimal.ZERO,
    @SerializedName("MaxSuggestPrice")
    var maxSuggestPrice: BigDecimal = BigDecimal.ZERO,
    @SerializedName("PicUrl")
    var picUrl: String? = null,
    @SerializedName("ImageList")
    var imageList: ArrayList<SalePageImage> = ArrayList(),
    @SerializedName("MajorList")
    var majorList: ArrayList<SalePageMajor> = ArrayList(),
    @SerializedName("HasSKU")
    var hasSKU: Boolean = false,
    @SerializedName("IsShowStockQty")
    var isShowStockQty: Boolean = false,
    @SerializedName("IsPointsPayProduct")
    var isPointsPayProduct: Boolean = false,
    @SerializedName("PointsPayPairs")
    var pointsPayPairs: ArrayList<PointsPayPairs> = ArrayList(),
) : Parcelable {

    /** The ids of the sale page's SKUs, in list order. */
    val saleProductSKUIdList: ArrayList<Int>
        get() = ArrayList(skuPropertySetList.map { it.SaleProductSKUId })
}
