/*
 * Presenter for the plain buy-extra section. A result listener writes data and isDataLoaded into
 * it, and the adapter and cards call back for impressions, navigation and cart refresh. Navigation
 * and refresh are forwarded to the shared coordinator. The add-to-cart button is always shown,
 * because the threshold check is always true here.
 */
package app.shoppingcart.buyextra;

import android.app.Activity;

import com.torlanix.data.model.shoppingcart.buyextra.BuyExtraData;
import com.torlanix.data.model.shoppingcart.buyextra.SalePage;
import com.torlanix.ui.AddShoppingCartButton;

import app.analytics2.DedupTracker;
import app.analytics2.GaEventTracker;
import app.core.StringResources;
import app.navigation.AnalyticsPage;

public class BuyExtraPresenterImpl implements BuyExtraPresenter {
    public final Activity activity;
    public final BuyExtraParams params;
    public BuyExtraCoordinator coordinator;
    /**
     * Used as the list name in the one-time view-item-list event; set by the caller after
     * construction.
     */
    public String category;

    public BuyExtraData data;

    public boolean isDataLoaded;

    public BuyExtraLoadingView loadingView;
    public BuyExtraLayout layout;
    /**
     * Starts at -1, so the first reported position, including 0, becomes the maximum.
     */
    public int maxPosition = -1;

    public BuyExtraPresenterImpl(Activity activity,
                                 DedupTracker<SalePage> displayedItems,
                                 BuyExtraParams params,
                                 BuyExtraCoordinator coordinator) {

        this.activity = activity;
        this.displayedItems = displayedItems;
        this.params = params;
        this.coordinator = coordinator;
    }

    @Override
    public AddShoppingCartButton.CartMode getAddShoppingCartButtonType() {
        return new AddShoppingCartButton.CartMode.ShoppingCartBuyExtraMode();
    }


    @Override
    public void trackImpression(SalePage salePage, int position) {
        // The list-level event fires once per presenter instance and reads data's title, so data
        // must already be set.
        if (!impressionTracked) {
            impressionTracked = true;
            GaEventTracker.logViewItemList(activity.getString(StringResources.fa_shopping_cart),
                    category,
                    data.getTitle()
            );
        }

        // Deduplication is keyed by the zero-based position, so each slot is reported once even if
        // the card is attached again. Position 0 is sent as 0 in the impression and as 1 in the
        // list-content event.
        if (!displayedItems.seenIds.contains(position)) {
            displayedItems.seenIds.add(position);
            String productId = String.valueOf(salePage.getId());
            String productName = salePage.getTitle();

            GaEventTracker.sendProductImpression(
                    productId,
                    productName,
                    position,
                    AnalyticsPage.BuyExtra.format(activity)
            );

            GaEventTracker.logViewItemListContent(position + 1, productId, productName);
        }
    }

    /**
     * Shared with the caller, so positions recorded elsewhere through the same tracker also
     * suppress impressions here.
     */
    private final DedupTracker<SalePage> displayedItems;
    private boolean impressionTracked = false;

    @Override
    public void openSalePage(SalePage salePage) {
        coordinator.openSalePage(activity, salePage);
    }

    @Override
    public boolean isThresholdReached() {
        // Always true, so the adapter always shows the add-to-cart button for this presenter.
        return true;
    }

    @Override
    public void updateMaxPosition(int curPosition) {
        // Keeps only the largest position seen; a smaller value leaves it unchanged.
        if (curPosition > maxPosition) {
            maxPosition = curPosition;
        }
    }

    @Override
    public void refreshCart() {
        coordinator.refreshAll();
    }

}
