package f4

/** Whose sale page category a list shows (the shop's own or the mall's): the app's shop type. */
typealias LayoutTargetType = app.util.ShopType
