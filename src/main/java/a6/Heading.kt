package a6

/** The heading tags a CMS title may carry, as its text style names them. */
enum class Heading(val value: String) {
    H1("H1"),
    H2("H2"),
    H3("H3"),
}
