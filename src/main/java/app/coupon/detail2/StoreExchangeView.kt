/*
 * Builds the store-exchange block of the coupon detail page: the constructor inflates
 * coupon_detail_exchange_store into this LinearLayout and binds six child views as public
 * read-only properties, so callers fill in the texts and toggle the two groups directly.
 */
package app.coupon.detail2

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.torlanix.R

/**
 * 優惠券詳細頁 兌換門市資訊
 */
class StoreExchangeView(context: Context) : LinearLayout(context) {

    val title: TextView
    val storeName: TextView
    val address: TextView
    val tel: TextView
    val noExchangeGroup: Group
    val canExchangeGroup: Group

    /**
     * Inflation has to come first, because each findViewById below can only find its child once
     * the layout is attached to this view.
     */
    init {
        inflate(context, R.layout.coupon_detail_exchange_store, this)
        title = findViewById(R.id.coupon_detail_exchange_store_store_title)
        storeName = findViewById(R.id.coupon_detail_exchange_store_store_name)
        address = findViewById(R.id.coupon_detail_exchange_store_address)
        tel = findViewById(R.id.coupon_detail_exchange_store_tel)
        noExchangeGroup = findViewById(R.id.coupon_detail_exchange_store_group_no_exchange)
        canExchangeGroup = findViewById(R.id.coupon_detail_exchange_store_group_can_exchange)
    }
}
