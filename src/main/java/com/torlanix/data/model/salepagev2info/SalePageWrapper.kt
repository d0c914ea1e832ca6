package com.torlanix.data.model.salepagev2info

import android.os.Parcelable
import com.torlanix.data.model.salepage.SKUPropertySet
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * A sale page as the product page, the SKU dialog and the cart buttons read it, over the sale
 * page info it was loaded as. An info without data reads as an empty page.
 */
@Parcelize
open class SalePageWrapper(val salePageV2Info: SalePageV2Info) : Parcelable {

    private val data: Data
        get() = salePageV2Info.data ?: Data()

    val salePageId: Int
        get() = data.salePageId

    val title: String?
        get() = data.title

    val price: BigDecimal
        get() = data.price

    val shopName: String?
        get() = data.shopName

    @get:JvmName("getSKUPropertySetList")
    val skuPropertySetList: ArrayList<SKUPropertySet>
        get() = data.skuPropertySetList
}
