package app.share.url

/**
 * Something a screen shares: its title and the web link to it.
 */
interface Shareable {
    val title: String

    fun createLink(): String

    /** A staff board work. */
    class Content(override val title: String, private val workId: Long) : Shareable {
        override fun createLink(): String = ShareUrlBuilder().buildShareUrl(DestinationType.BoardDetail, workId)
    }

    /** The staff board list. */
    class Builder : Shareable {
        override var title: String = ""

        override fun createLink(): String = ShareUrlBuilder().buildShareUrl(DestinationType.BoardList, 0)
    }
}
