/*
 * Contract between the sale-page cards and adapter and the screen that owns them: cart mode for
 * the add-to-cart button, impression tracking, opening a sale page, the threshold check and cart
 * refresh.
 */
package app.shoppingcart.buyextra;

import com.torlanix.data.model.shoppingcart.buyextra.BuyExtraData;
import com.torlanix.data.model.shoppingcart.buyextra.SalePage;
import com.torlanix.ui.AddShoppingCartButton;

public interface BuyExtraPresenter {
    AddShoppingCartButton.CartMode getAddShoppingCartButtonType();

    void trackImpression(SalePage salePage, int position);

    void openSalePage(SalePage salePage);

    /**
     * The adapter shows a card's add-to-cart button only when this returns true.
     */
    boolean isThresholdReached();

    /**
     * Callers pass a zero-based list position.
     */
    void updateMaxPosition(int curPosition);

    void refreshCart();

    interface BuyExtraResultListener {
        /**
         * @param data Output data.
         * @param isDataLoaded Whether usable data was loaded.
         */
        void onBuyExtraResult(BuyExtraData data, boolean isDataLoaded);
    }

    interface Refreshable {
        void refresh();
    }
}
