package com.torlanix.shopapp

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.torlanix.R
import o2.ShopConfig

/**
 * The wallet entry of the side menu; it shows only when the shop has the wallet.
 */
class WalletSidebarView(context: Context) : AppCompatTextView(context) {

    init {
        setText(R.string.sidebar_wallet)
        gravity = Gravity.CENTER_VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        visibility = if (ShopConfig.isWalletEnabled()) VISIBLE else GONE
    }

    fun setWalletItemClickListener(listener: OnClickListener) {
        setOnClickListener(listener)
    }
}
