/*
 * Base activity of the cart screen. It owns one DisposableHolder with which both buy-extra
 * presenters' params and every request started here are registered, so clearing it in dispose,
 * also run from onDestroy, cancels them together. calculateCart fetches the cart by token, stores
 * the raw answer through the cart API and hands the parsed ShoppingCartV4 to the listener.
 * reloadCart goes through the theme module's CartCallback instead. The two buy-extra presenters
 * share one coordinator, but each has its own dedup tracker.
 */
package app.shoppingcart.salepage.click;

import androidx.annotation.NonNull;

import com.google.gson.JsonParser;
import com.torlanix.data.model.shoppingcart.buyextra.SalePage;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

import app.analytics2.DedupTracker;
import app.bridge.theme.CartApi;
import app.bridge.theme.CartCallback;
import app.bridge.theme.CartResultListener;
import app.cart.error.ErrorListener;
import app.cms.config.AppConfig;
import app.core.ShopApp;
import app.domain.api.ShoppingCartRequests;
import app.retail.status.BaseActivity;
import app.rx.DisposableHolder;
import app.rx.ErrorLoggingSubscriber;
import app.shoppingcart.buyextra.BuyExtraCoordinator;
import app.shoppingcart.buyextra.BuyExtraParams;
import app.shoppingcart.buyextra.BuyExtraPresenterImpl;
import app.shoppingcart.buyextra.BuyExtraThresholdPresenter;
import json.JsonHelper;

/**
 * The cart screen's activity: it holds the cart requests (the cart module's CartCallback) and their
 * subscriptions, the buy-extra lists under the cart, and recalculates the stored cart for its pages.
 */
public abstract class ShoppingCartBaseActivity extends BaseActivity implements CheckoutDelegate {

    /**
     * Shared by both presenters' params and by every request started here.
     */
    public final DisposableHolder disposableHolder = new DisposableHolder();

    /**
     * Read once, when the activity is constructed.
     */
    public final CartCallback shoppingCartManager = ShopApp.shopApi.getThemeModule().getThemeConfig();

    private final BuyExtraCoordinator buyExtraCoordinator = new BuyExtraCoordinator();

    /**
     * Java runs field initializers in declaration order, so disposableHolder, declared above, is
     * already set when these params are built; declared below, it would be passed as null.
     */
    private final BuyExtraPresenterImpl buyExtraPresenter = new BuyExtraPresenterImpl(this, new DedupTracker<SalePage>(),
            new BuyExtraParams(disposableHolder, AppConfig.getShopId()), buyExtraCoordinator);

    /**
     * Uses its own tracker, but the same coordinator and shop id as the list above.
     */
    private final BuyExtraThresholdPresenter thresholdBuyExtraPresenter = new BuyExtraThresholdPresenter(this,
            new DedupTracker<SalePage>(), new BuyExtraParams(disposableHolder, AppConfig.getShopId()), buyExtraCoordinator);

    /** Loads the cart again after the member's store location changed. */
    public abstract void onReload();

    /** Loads the cart again after it failed. */
    public abstract void onRetry(String code);

    /** The cart could not be loaded. */
    public abstract void onLoadError(String errorMsg);

    @Override
    public void calculateCart(@NonNull CartResultListener listener, @NonNull ErrorListener errorListener) {
        CartApi cartApi = ShopApp.instance.getCartApi();
        // The subscription is added to the holder, so dispose or onDestroy cancels a fetch still
        // running.
        disposableHolder.disposables.add(ShoppingCartRequests.fetchCart(cartApi.getToken())
                .subscribeWith(new ErrorLoggingSubscriber<String>() {
                    @Override
                    public void onNext(String response) {
                        // The raw answer is stored through the cart API before it is parsed.
                        cartApi.setNote(response);
                        // Parsed to a JSON tree first, then mapped to ShoppingCartV4 with the
                        // shared Gson.
                        listener.onResult(JsonHelper.gson.fromJson(JsonParser.parseString(response), ShoppingCartV4.class));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The base class logs the error; the listener only learns that the fetch
                        // failed.
                        errorListener.onError();
                    }
                }));
    }

    @Override
    public void reloadCart(@NonNull CartResultListener listener) {
        // Recalculation goes through the theme module's cart callback with the same holder, so it
        // is cancelled along with the rest.
        shoppingCartManager.onRemove(disposableHolder, listener);
    }

    @Override
    public BuyExtraPresenterImpl getBuyExtraPresenter() {
        return buyExtraPresenter;
    }

    @Override
    public BuyExtraThresholdPresenter getThresholdBuyExtraPresenter() {
        return thresholdBuyExtraPresenter;
    }

    @Override
    public void onCartPageStop() {
        // The requests belong to the activity, which outlives its pages.
    }

    @Override
    public void dispose() {
        // Clearing cancels every pending request of the screen, the buy-extra presenters'
        // included.
        disposableHolder.disposables.clear();
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled before the superclass tears down.
        dispose();
        super.onDestroy();
    }
}
