package app.bridge.theme

interface CartItemSource {

    /**
     * type that is used for ListView layout
     */
    fun getType(): Int

    /**
     * Row status code that goes along with type when building the list.
     */
    fun getStatus(): Int
}
