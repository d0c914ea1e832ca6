package o2

/** The kind of shop, which decides the main page's header; the order gives [ShopConfig.getShopType]. */
enum class ShopType { NONE, FAMILY, PX, COSMED }
