/*
 * Routes a tap on a card's suggested-price text to the shared sale-page click handler, which logs
 * and opens it.
 */
package app.shoppingcart.buyextra;

import android.view.View;

class SalePageSuggestPriceClickListener implements View.OnClickListener {
    private final BuyExtraSalePageCard card;

    SalePageSuggestPriceClickListener(BuyExtraSalePageCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        BuyExtraSalePageCard.onSalePageClicked(card);
    }
}
