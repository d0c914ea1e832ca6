package o2

/** The platform the shop runs on. */
enum class ShopPlatform { SHOP, PX }
