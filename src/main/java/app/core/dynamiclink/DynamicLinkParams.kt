package app.core.dynamiclink

/**
 * A link to share and the campaign it is shared under.
 */
data class DynamicLinkParams(val link: String, val meta: ShareMeta)
