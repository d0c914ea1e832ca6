package app.salepage.category

/**
 * Layout mode for category & salepage list.
 */
enum class LayoutMode {
    /**
     * Large mode.
     */
    LARGE,

    /**
     * Grid mode.
     */
    GRID,

    /**
     * List mode.
     */
    LIST
}
