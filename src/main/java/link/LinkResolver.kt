package link

import app.display.YoutubeUrlParser

/** A YouTube link as the video's watch page; null when it names no video. */
class LinkResolver(private val link: String) {
    fun resolve(): String? = YoutubeUrlParser().getVideoId(link)?.takeIf { it.isNotEmpty() }?.let { "https://www.youtube.com/watch?v=$it" }
}
