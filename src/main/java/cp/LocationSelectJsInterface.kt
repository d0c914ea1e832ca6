package cp

/** What the shop's store-choice page calls through the "android" bridge. */
interface LocationSelectJsInterface {
    /** Closes the page. */
    fun FINISH_WEBVIEW()

    /** The store the member chose, as the page's JSON ([StoreLocationData]). */
    fun SEND_LOCATION_DATA(jsonString: String)
}
