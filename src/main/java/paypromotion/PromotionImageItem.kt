package paypromotion

/** A bank's pay promotion: its picture and the page it links to. */
data class PromotionImageItem(val imageUrl: String, val linkUrl: String)
