/*
 * Opens the trade order detail URL from the navigation arguments on top of RepayAbsFragment. It
 * shows and sets the trade detail title in the same way the invoice detail does.
 */
package com.torlanix.web

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgsLazy
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import com.torlanix.R

@StabilityInferred(parameters = 0)
class MyTradesOrderDetailV2Fragment : RepayAbsFragment() {

    private val args: MyTradesDetailFragmentArgs by NavArgsLazy(MyTradesDetailFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // As in the invoice detail, the URL is assigned after the base onCreate.
        url = args.extraUrl
        val tradeDetailTitle = getString(R.string.actionbar_title_trade_detail)
        showMessage(tradeDetailTitle)
        customTitle = tradeDetailTitle
    }
}
