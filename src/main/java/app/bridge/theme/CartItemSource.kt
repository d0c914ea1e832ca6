package app.bridge.theme

interface CartItemSource {

    /**
     * type that is used for ListView layout
     */
    val type: Int

    /**
     * Row status code that goes along with type when building the list.
     */
    val status: Int
}
