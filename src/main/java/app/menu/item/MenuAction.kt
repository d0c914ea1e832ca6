/*
 * Names the four menu kinds that MenuItemFactory inflates and wraps.
 */
package app.menu.item

enum class MenuAction {

    ProductShare,

    Share,

    Reload,

    Close,
}
