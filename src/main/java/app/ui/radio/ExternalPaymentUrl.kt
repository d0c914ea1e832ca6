package app.ui.radio

import android.net.Uri
import app.cms.config.AppConfig
import app.cms.config.external.ExternalAppType

/** The URL is on the site of the shop's external payment app (JKOPay), which its own app opens. */
fun String.isExternalPaymentUrl(): Boolean {
    val site = AppConfig.getExternalApp(ExternalAppType.JKOPay).url
    val host = Uri.parse(this).host ?: return false
    return site.isNotEmpty() && (host == site || host.endsWith(".$site"))
}
