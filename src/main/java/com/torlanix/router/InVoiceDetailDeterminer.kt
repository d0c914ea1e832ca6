/*
 * Turns an Invoice notification into an invoice detail page. route() splits CustomField1 on commas
 * and fills five of its values, plus the shop's host and id, into an invoice URL. It then opens
 * MyInvoiceDetailFragment with that URL.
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

object InVoiceDetailDeterminer : NotifyRouteDeterminer<NotifyMessage>() {

    override fun matches(notifyModel: NotifyMessage): Boolean {
        return NotifyTargetType.from(notifyModel.TargetType) == NotifyTargetType.Invoice
    }

    override fun route(context: Context, notifyModel: NotifyMessage): RouteMeta {
        // CustomField1 must hold at least five comma-separated values. Fewer makes the indexing
        // below throw IndexOutOfBoundsException, and any extra values are ignored.
        val customField = notifyModel.CustomField1.split(",")

        // The fields fill ts, tid, sid, seq and src in order, so "1,2,3,4,5" gives
        // "...&ts=1&tid=2&sid=3&seq=4&src=5&".
        val template = "https://%s/Invoice/Invoice?shopId=%s&ts=%s&tid=%s&sid=%s&seq=%s&src=%s&"
        val url = String.format(
            template,
            ShopConfig.getHost(),
            ShopConfig.shopId(),
            customField[0],
            customField[1],
            customField[2],
            customField[3],
            customField[4]
        )
        return RouteComposer.compose(
            MyInvoiceDetailFragmentArgs(url).toBundle(),
            "com.torlanix.base.router.args.MyInvoiceDetailFragment"
        )
    }

    override fun targetClass(): KClass<NotifyMessage> = NotifyMessage::class
}
