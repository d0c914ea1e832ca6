package f4

/** Whose sale page category a list shows: the shop's own or the mall's. */
enum class LayoutTargetType { Shop, Mall }
