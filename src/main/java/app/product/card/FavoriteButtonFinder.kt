/*
 * Finds the card's FavoriteButton by its view id under the card root each time it is invoked,
 * giving null when it is absent.
 */
package app.product.card

import app.core.ViewIds
import com.torlanix.base.views.custom.FavoriteButton
import com.torlanix.category.ui.ListProductCardComponentView

class FavoriteButtonFinder(private val cardView: ListProductCardComponentView) : Function0<FavoriteButton?> {
    override fun invoke(): FavoriteButton? {
        return cardView.root.findViewById(ViewIds.product_card_fav_button)
    }
}
