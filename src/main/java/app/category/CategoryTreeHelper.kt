package app.category

import com.torlanix.data.model.category.Category

/**
 * Holds the shop's category tree once it is loaded, for the screens that ask about a category.
 */
class CategoryTreeHelper private constructor() {

    /** The top categories, each with its subcategories; empty until the tree is loaded. */
    @JvmField
    val categories = ArrayList<Category>()

    /** Whether the category, found anywhere in the tree, is a curated one; false when unknown. */
    fun isCuratorableCategory(categoryId: Int): Boolean = find(categories, categoryId)?.isCuratorable ?: false

    private fun find(list: List<Category>, categoryId: Int): Category? {
        for (category in list) {
            if (category.id == categoryId) {
                return category
            }
            find(category.childList ?: emptyList(), categoryId)?.let { return it }
        }
        return null
    }

    companion object {
        private val instance = CategoryTreeHelper()

        @JvmStatic
        fun getInstance(): CategoryTreeHelper = instance
    }
}
