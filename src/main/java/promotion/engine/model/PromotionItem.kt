package promotion.engine.model

/** A row of a promotion engine tab's list: a sale page, a category header or a loading row. */
open class PromotionItem<T>(val data: T)
