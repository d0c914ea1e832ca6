/*
 * Routes a click on a promotion basket to a PromotionBasketLayout action chosen by the mode fixed
 * at construction. Mode 0 submits through the layout's presenter, mode 1 closes the basket, and
 * mode 2 passes the layout to its static handleClick.
 */
package unnamed;

import android.view.View;

import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketLayout;

public final class BasketClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Held as Object and cast to PromotionBasketLayout on every click, so a holder of another type
     * fails with ClassCastException only when clicked.
     */
    public final Object layout;

    @Override
    public void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                ((PromotionBasketLayout) this.layout).changeBasketState(PromotionBasketLayout.BasketState.CloseBasket);
            } else if (i == 2) {
                PromotionBasketLayout.handleClick((PromotionBasketLayout) this.layout);
            } else {
                throw null;
            }
        } else {
            PromotionBasketLayout.getPresenter((PromotionBasketLayout) this.layout).submit();
        }
    }

    public BasketClickListener(int mode, Object layout) {
        this.mode = mode;
        this.layout = layout;
    }
}
