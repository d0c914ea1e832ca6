package o2

import android.content.Context
import app.cms.config.AppConfig

/** The shop's e-coupon feature: on when the shop has the CyteRo feature. */
class CyteRoFeature(context: Context) {
    val isEnabled: Boolean get() = "CyteRo" in AppConfig.enabledFeatures
}
