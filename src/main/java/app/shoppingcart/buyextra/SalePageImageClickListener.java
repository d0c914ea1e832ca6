/*
 * Routes a tap on a card's image to the shared sale-page click handler, which logs it and opens
 * the page.
 */
package app.shoppingcart.buyextra;

import android.view.View;

class SalePageImageClickListener implements View.OnClickListener {
    private final BuyExtraSalePageCard card;

    SalePageImageClickListener(BuyExtraSalePageCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        BuyExtraSalePageCard.onSalePageClicked(card);
    }
}
