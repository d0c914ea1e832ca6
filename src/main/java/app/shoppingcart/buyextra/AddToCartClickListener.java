/*
 * Logs a product-click analytics event for the card's sale page and position when the add-to-cart
 * button is tapped, then hands the tap to the card's add-to-cart helper.
 */
package app.shoppingcart.buyextra;

import android.view.View;

import app.analytics2.GaEventTracker;
import app.navigation.AnalyticsPage;

class AddToCartClickListener implements View.OnClickListener {
    private final BuyExtraSalePageCard card;

    AddToCartClickListener(BuyExtraSalePageCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        GaEventTracker.logProductClick(
                card.salePage.getId().toString(),
                card.salePage.getTitle(),
                null,
                card.position,
                AnalyticsPage.BuyExtra.format(card.getContext()),
                null
        );
        // The helper exists only after the card's setBuyExtraComponent has run, so the card must
        // be given a presenter before it can be tapped.
        card.addToCartHelper.onClick();
    }
}
