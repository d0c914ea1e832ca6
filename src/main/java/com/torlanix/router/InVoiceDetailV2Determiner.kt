/*
 * Opens the invoice detail page for InvoiceV2 notifications. CustomField1 is split on commas, and
 * the prefix of its first value, "ts" or "tm", chooses the query key that the code is sent under.
 * The resulting address is placed inside a detail URL built from the shop's host and shop id.
 */
package com.torlanix.router

import a4.RouteComposer
import android.content.Context
import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass
import o2.ShopConfig
import sh.NotifyRouteDeterminer
import v2.NotifyTargetType

object InVoiceDetailV2Determiner : NotifyRouteDeterminer<NotifyMessage>() {

    override fun matches(notifyModel: NotifyMessage): Boolean {
        return NotifyTargetType.from(notifyModel.TargetType) == NotifyTargetType.InvoiceV2
    }

    override fun route(context: Context, notifyModel: NotifyMessage): RouteMeta {
        // Both branches read three values, so a matching message needs at least three fields.
        val customField = notifyModel.CustomField1.split(",")

        var invoiceAddress = ""
        // If the first field starts with neither prefix, no branch runs and invoiceAddress stays
        // empty, so the URL ends with "/InvoiceDetail/&shopId=...".
        when {
            customField[0].startsWith("ts", ignoreCase = true) -> {
                val template = "%s?tsCode=%s&source=%s"
                // The first field is both the type test and the code value, e.g. "TS123,app,addr"
                // yields "addr?tsCode=TS123&source=app".
                invoiceAddress = String.format(template, customField[2], customField[0], customField[1])
            }
            // Same layout as the ts branch: "TM9,app,addr" gives "addr?tmCode=TM9&source=app".
            // Because case is ignored, "Tm" and "tM" are accepted too.
            customField[0].startsWith("tm", ignoreCase = true) -> {
                val template = "%s?tmCode=%s&source=%s"
                invoiceAddress = String.format(template, customField[2], customField[0], customField[1])
            }
        }

        val template = "https://%s/V2/Invoice/InvoiceDetail/%s&shopId=%s"
        val url = String.format(
            template,
            ShopConfig.getHost(),
            invoiceAddress,
            ShopConfig.shopId()
        )
        return RouteComposer.compose(
            MyInvoiceDetailFragmentArgs(url).toBundle(),
            "com.torlanix.base.router.args.MyInvoiceDetailFragment"
        )
    }

    override fun targetClass(): KClass<NotifyMessage> = NotifyMessage::class

}
