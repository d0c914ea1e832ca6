/*
 * Payment redirect kinds read from fragment arguments; None means no redirect URL is built.
 */
package app.web

enum class RedirectType {
    JKOPay,
    None
}
