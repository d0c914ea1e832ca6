package com.torlanix.data.model.salepagev2info

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.salepage.SKUPropertySet
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * The main information of a sale page: which page, its title, price and shop, and its SKUs.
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
) : Parcelable
