package promotion

/** A promotion of a designated pay type: its id, title, content and whether it is chosen. */
data class PromotionItem(val id: Long, val title: String, val content: String, val isSelected: Boolean)
