/*
 * Presenter for the threshold version of the buy-extra section. It matches the plain presenter for
 * impressions, navigation and cart refresh, but it uses the threshold cart mode. It also holds
 * differenceAmount, which decides both which header the layout shows and whether cards show the
 * add-to-cart button. BuyExtraThresholdResultListener writes data and isDataLoaded and binds the
 * layout with the current differenceAmount, so that amount must be set before results arrive.
 */
package app.shoppingcart.buyextra;

import android.app.Activity;

import androidx.annotation.VisibleForTesting;

import com.torlanix.data.model.shoppingcart.buyextra.BuyExtraData;
import com.torlanix.data.model.shoppingcart.buyextra.SalePage;
import com.torlanix.ui.AddShoppingCartButton;

import app.analytics2.DedupTracker;
import app.analytics2.GaEventTracker;
import app.core.StringResources;
import app.navigation.AnalyticsPage;

import java.math.BigDecimal;

public class BuyExtraThresholdPresenter implements BuyExtraPresenter {

    public final Activity activity;
    public final BuyExtraParams params;
    public BuyExtraCoordinator coordinator;

    @VisibleForTesting
    public BuyExtraData data;

    @VisibleForTesting
    public boolean isDataLoaded;

    /**
     * Defaults to zero, which counts as threshold reached until a caller assigns a different
     * amount.
     */
    public BigDecimal differenceAmount = BigDecimal.ZERO;

    public BuyExtraLoadingView loadingView;
    public BuyExtraThresholdLayout layout;
    public int maxPosition = -1;

    public BuyExtraThresholdPresenter(Activity activity,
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
        return new AddShoppingCartButton.CartMode.ShoppingCartThresholdCartMode();
    }

    @Override
    public void trackImpression(SalePage salePage, int position) {
        if (!impressionTracked) {
            impressionTracked = true;
            // The list-level event uses the module1 string as its list name instead of a
            // caller-set category.
            GaEventTracker.logViewItemList(activity.getString(StringResources.fa_shopping_cart),
                    activity.getString(StringResources.fa_shopping_cart_module1),
                    data.getTitle()
            );
        }

        // Each zero-based position is reported once per shared tracker. Position 4 is sent as 4 in
        // the impression and as 5 in the list-content event.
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

    private final DedupTracker<SalePage> displayedItems;
    private boolean impressionTracked = false;

    @Override
    public void openSalePage(SalePage salePage) {
        coordinator.openSalePage(activity, salePage);
    }

    @Override
    public boolean isThresholdReached() {
        // Uses compareTo, so an amount of 0.00 also counts as reached. Any nonzero amount,
        // positive or negative, hides the add-to-cart button.
        return differenceAmount.compareTo(BigDecimal.ZERO) == 0;
    }

    @Override
    public void updateMaxPosition(int curPosition) {
        // Only ever raises the stored maximum, which starts at -1.
        if (curPosition > maxPosition) {
            maxPosition = curPosition;
        }
    }

    @Override
    public void refreshCart() {
        coordinator.refreshAll();
    }
}
