package app.core.dynamiclink

/**
 * The campaign values (utm_source, utm_medium, utm_campaign, utm_term, utm_content) a shared link
 * carries; a null one is left out.
 */
data class ShareMeta(
    val source: String?,
    val medium: String?,
    val campaign: String?,
    val term: String?,
    val content: String?,
)
