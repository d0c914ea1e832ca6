package navigation

/** A host that pages can send back. */
interface PageNavigator {
    fun goBack()
    fun prepareBack()
}
