package a3

/** App-wide switches the shop's settings give. */
object AppUtils {
    /** Whether customer service center links are left to the web page; the shop's settings never turn them off. */
    @JvmStatic
    fun isQuestionRouteDisabled(): Boolean = false
}
