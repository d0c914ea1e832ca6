package navigation

/** A host that pages can send back. */
interface BackNavigationHost {
    fun goBack()
    fun prepareBack()
}
