package app.core.promotion

/**
 * How a cart promotion combines with others, by the name the cart sends; an incompatible one
 * cannot be combined and the cart says why.
 */
enum class CalculateType {
    Incompatible,
}
