package promotion.engine.model

import categorytree.CategoryTreeItem

/** The category header row of a promotion engine tab: the chosen category and its page count. */
class CategoryWrapper(var categoryItem: CategoryTreeItem?) : PromotionItem<Unit>(Unit)
