package o2

import android.content.Context
import app.cms.config.AppConfig

/** The shop's custom e-coupon setting: on when the shop has the CyteRoCustom feature. */
class CyteRoCustomSettings(context: Context) {
    val isEnabled: Boolean get() = "CyteRoCustom" in AppConfig.enabledFeatures
}
