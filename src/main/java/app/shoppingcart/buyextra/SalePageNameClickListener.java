/*
 * Routes a tap on a card's name text to the shared sale-page click handler, which logs and opens
 * it.
 */
package app.shoppingcart.buyextra;

import android.view.View;

class SalePageNameClickListener implements View.OnClickListener {
    private final BuyExtraSalePageCard card;

    SalePageNameClickListener(BuyExtraSalePageCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        BuyExtraSalePageCard.onSalePageClicked(card);
    }
}
