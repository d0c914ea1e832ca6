/*
 * Reports a basket click through the layout's presenter and then toggles the basket open or
 * closed. Mode 0 reports the event as "basketSwitch" and mode 1 as "basketCalculateLayout"; apart
 * from that name the two branches behave the same.
 */
package unnamed;

import android.view.View;

import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketLayout;

public final class BasketToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final Object layout;

    @Override
    public void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                PromotionBasketLayout.getPresenter((PromotionBasketLayout) this.layout).sendClickEvent("basketCalculateLayout");
                // Visibility of the basket content decides the direction: GONE opens the basket,
                // while VISIBLE or INVISIBLE both lead to closing it.
                if (PromotionBasketLayout.getBasketContent((PromotionBasketLayout) this.layout).getVisibility() == View.GONE) {
                    ((PromotionBasketLayout) this.layout).changeBasketState(PromotionBasketLayout.BasketState.OpenBasket);
                } else {
                    ((PromotionBasketLayout) this.layout).changeBasketState(PromotionBasketLayout.BasketState.CloseBasket);
                }
            } else {
                throw null;
            }
        } else {
            // The click event is sent before the state changes, so it is reported whether the
            // basket ends up opening or closing.
            PromotionBasketLayout.getPresenter((PromotionBasketLayout) this.layout).sendClickEvent("basketSwitch");
            if (PromotionBasketLayout.getBasketContent((PromotionBasketLayout) this.layout).getVisibility() == View.GONE) {
                ((PromotionBasketLayout) this.layout).changeBasketState(PromotionBasketLayout.BasketState.OpenBasket);
            } else {
                ((PromotionBasketLayout) this.layout).changeBasketState(PromotionBasketLayout.BasketState.CloseBasket);
            }
        }
    }

    public BasketToggleClickListener(int mode, Object layout) {
        this.mode = mode;
        this.layout = layout;
    }
}
