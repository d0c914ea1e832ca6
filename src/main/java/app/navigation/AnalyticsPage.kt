package app.navigation

import android.content.Context
import app.core.StringResources

/**
 * The screens that product lists are tracked from; format gives the list name sent with a product
 * click or impression, the screen's name followed by what it shows (e.g. a category's id and name).
 */
enum class AnalyticsPage(private val nameRes: Int) {
    Category(StringResources.fa_sale_page_category),
    History(StringResources.fa_sale_page_history),
    ProductHotSale(StringResources.fa_old_hot_sale_ranking_pd),
    BuyExtra(StringResources.fa_shopping_cart);

    fun format(context: Context?, vararg details: String?): String {
        val name = context?.getString(nameRes) ?: this.name
        return (listOf(name) + details.filterNotNull()).joinToString("_")
    }
}
