package trackingkeys

/** Where an order code was read from, as the app's log names it. */
enum class CookieKeys(val value: String) {
    TradesOrderCodeCookie("TradesOrderCodeCookie"),
    JsInterfaceStart("JsInterfaceStart"),
    JsInterface("JsInterface"),
}
