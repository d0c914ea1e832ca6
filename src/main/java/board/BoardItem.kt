package board

/** A picture of the product board (the product's own picture board), with the link it opens. */
class BoardItem(val imageUrl: String?, val linkUrl: String?)
