package app.infomodule.detail

/**
 * The info module detail page: its presenter keeps the album page last shown; its rows report to
 * the screen, a [DetailListener].
 */
abstract class InfoModuleDetailContract {
    @JvmField var currentPage = 0

    interface DetailListener
}
