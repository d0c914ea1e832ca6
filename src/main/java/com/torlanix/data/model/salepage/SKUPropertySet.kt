package com.torlanix.data.model.salepage

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * One SKU of a sale page (one combination of its properties) and whether it is shown.
 * PropertyNameSet is the ";"-joined "name:value" pairs of the combination, e.g. "Color:Red;Size:M".
 */
@Parcelize
open class SKUPropertySet(
    @JvmField
    @SerializedName("SaleProductSKUId")
    var SaleProductSKUId: Int = 0,
    @JvmField
    @SerializedName("IsShow")
    var IsShow: Boolean = false,
    @JvmField
    @SerializedName("GoodsSKUId")
    var GoodsSKUId: Int = 0,
    @JvmField
    @SerializedName("PropertyNameSet")
    var PropertyNameSet: String = "",
    @JvmField
    @SerializedName("PropertySet")
    var PropertySet: String? = null,
    @JvmField
    @SerializedName("OnceQty")
    var OnceQty: Int = 0,
    @JvmField
    @SerializedName("SellingQty")
    var SellingQty: Int = 0,
    @JvmField
    @SerializedName("StockQty")
    var StockQty: Int = 0,
    @JvmField
    @SerializedName("Price")
    var Price: BigDecimal = BigDecimal.ZERO,
    @JvmField
    @SerializedName("SuggestPrice")
    var SuggestPrice: BigDecimal = BigDecimal.ZERO,
) : Parcelable
