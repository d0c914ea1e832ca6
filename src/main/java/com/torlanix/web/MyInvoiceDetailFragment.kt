/*
 * Shows the invoice detail URL from the navigation arguments. The same localized title string is
 * passed both to showMessage and to customTitle.
 */
package com.torlanix.web

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgsLazy
import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs
import com.torlanix.R

@StabilityInferred(parameters = 0)
class MyInvoiceDetailFragment : WebViewWithControlsFragment() {

    private val args: MyInvoiceDetailFragmentArgs by NavArgsLazy(MyInvoiceDetailFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The URL is assigned only after the base onCreate has run.
        url = args.extraUrl
        val invoiceDetailTitle = getString(R.string.actionbar_title_invoice_detail)
        showMessage(invoiceDetailTitle)
        customTitle = invoiceDetailTitle
    }
}
