package app.salepage.category

/** The layout mode that sale page lists open in, shared by the list screens. */
object ListLayoutMode {
    var layoutMode = LayoutMode.GRID
}
