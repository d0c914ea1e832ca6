package xo

import android.net.Uri
import app.salepage.category.SalePageOrder
import f4.EnumResolver

/** A link as the sale page list reads it: trimmed, with HTML-escaped ampersands undone; "" for none. */
fun String?.sanitizeUrl(): String = orEmpty().trim().replace("&amp;", "&")

/** The sale page order a link names in its "o" parameter (e.g. `o=n` for newest), read without case; null for none or an unknown one. */
fun String.parseOrderType(): SalePageOrder? =
    EnumResolver.resolve(Uri.parse(this).getQueryParameter("o")?.lowercase(), SalePageOrder.values())
