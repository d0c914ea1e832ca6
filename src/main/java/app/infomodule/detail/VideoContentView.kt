package app.infomodule.detail

/** A detail row that plays media, paused and resumed with the screen. */
interface VideoContentView {
    fun onPause()

    fun onResume()
}
