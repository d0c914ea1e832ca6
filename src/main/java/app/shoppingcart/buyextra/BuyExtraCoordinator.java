/*
 * Holds the shared refresh targets for the buy-extra section and opens a sale page. Both
 * presenters delegate their refreshCart and openSalePage calls here.
 */
package app.shoppingcart.buyextra;

import android.app.Activity;

import com.torlanix.data.model.shoppingcart.buyextra.SalePage;

import app.ui.route.ActivityRoute;
import app.ui.radio.Navigator;

import java.util.ArrayList;
import java.util.List;

public class BuyExtraCoordinator {
    /**
     * Filled by callers; the list is public and the class itself never adds to it.
     */
    public List<BuyExtraPresenter.Refreshable> refreshables = new ArrayList<>();

    public void refreshAll() {
        for (BuyExtraPresenter.Refreshable e : refreshables) {
            // Null entries in the list are skipped rather than refreshed.
            if (e != null) {
                e.refresh();
            }
        }
    }

    /**
     * Builds a cart product route from the sale page's id, code and kind, casts it to an activity
     * route and runs it with the given activity.
     */
    public void openSalePage(Activity activity, SalePage salePage) {
        String salePageCode = salePage.getCode();
        String salePageKind = salePage.getSalePageKindDef();

        ((ActivityRoute) Navigator.createCartProductRoute(salePage.getId(), salePageCode, salePageKind)).run(activity);
    }
}
