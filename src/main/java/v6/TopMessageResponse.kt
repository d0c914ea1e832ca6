package v6

/**
 * The top message bar of a CMS page as the page response carries it.
 */
interface TopMessageResponse {
    fun urlType(): String?
    fun linkUrl(): String?
    fun backgroundColor(): String?
    fun isTurnOn(): Boolean?
    fun color(): String?
    fun text(): String?
}
