package app.shorturl

/**
 * A link to shorten before it is shared.
 */
data class ShortUrlRequest(val url: String)
