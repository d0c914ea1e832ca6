package ae

/** A free gift a promotion offers: its sale page, title and picture. */
class GiftItem(val salePageId: Int, val title: String, val picUrl: String)
