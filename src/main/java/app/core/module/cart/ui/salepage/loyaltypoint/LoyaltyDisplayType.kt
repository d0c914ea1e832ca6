package app.core.module.cart.ui.salepage.loyaltypoint

/**
 * How the cart footer shows the member's loyalty points, by the name the cart sends: hidden, as a
 * text (two forms), with an input of the points to use, or with a check box to use them. The
 * footer picks its layout by position, so the order is kept.
 */
enum class LoyaltyDisplayType {
    Hide,
    Display,
    DisplayWithPrompt,
    InputBox,
    CheckBox,
}
