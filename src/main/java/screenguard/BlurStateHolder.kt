package screenguard

import app.display.AdultCensor

/**
 * Whether web pages are hidden behind the blur image: while a screen has asked for it (for
 * example while a payment app is open), or while the adult content gate is due.
 */
object BlurStateHolder {
    @JvmField
    val instance = this

    private var shown = false

    @JvmStatic
    fun show() {
        shown = true
    }

    @JvmStatic
    fun hide() {
        shown = false
    }

    fun isBlurred(): Boolean = shown || AdultCensor.instance?.shouldShowCensor() == true
}
