package mode

/** How a [decoration.GridItemDecoration] spaces its rows. */
enum class DecorationMode {
    LIST,
    GRID
}
