/*
 * Sets up and exposes the shopping-cart module. init creates one cart repository and one cart
 * callback object, registers each under its bridge interface through CoroutineUtils.register, and
 * wraps both in a ShoppingCartModule kept as component. getThemeConfig and getResult read them
 * back by casting component, so init must have run first. The constructor publishes itself as the
 * static instance.
 */
package app.cart;

import android.app.Application;

import androidx.annotation.NonNull;

import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;

import app.bridge.theme.CartApi;
import app.bridge.theme.CartCallback;
import app.bridge.theme.ThemedModule;
import app.cart.di.ShoppingCartComponent;
import app.cart.di.ShoppingCartModule;
import app.core.ShopApp;
import app.ui.radio.CoroutineUtils;

public class CartModuleImpl implements ThemedModule {

    public static CartModuleImpl instance;
    public ShoppingCartComponent component;

    public CartModuleImpl() {
        instance = this;
    }

    public static CartModuleImpl getInstance() {
        // With no instance constructed yet, asks ShopApp.shopApi for its theme module and then
        // returns instance. It is still null unless that call led to this constructor running.
        if (instance == null) {
            ShopApp.shopApi.getThemeModule();
        }

        return instance;
    }

    @Override
    public void init(Application application) {
        CheckoutCartRepository cartApi = new CheckoutCartRepository();
        CartOperations cartCallback = new CartOperations();
        CoroutineUtils.register(cartApi, CartApi.class);
        CoroutineUtils.register(cartCallback, CartCallback.class);
        // component is typed as ShoppingCartComponent but always holds a ShoppingCartModule here,
        // which the two getters below rely on when they cast.
        component = new ShoppingCartModule(cartApi, cartCallback);
    }

    @Override
    public String getName() {
        return ShoppingCartActivity.class.getName();
    }

    @Override
    @NonNull
    public CartCallback getThemeConfig() {
        return ((ShoppingCartModule) component).cartCallback;
    }

    @Override
    @NonNull
    public CartApi getResult() {
        return ((ShoppingCartModule) component).cartApi;
    }
}
