/*
 * Runs after a successful add-to-cart response, once AddToCartSubscriber registers it with
 * CallbackHost. It confirms with a toast, logs the added product and refreshes the cart for the
 * cart-page button modes. It then acts on the SkuView's current type: BuyNow opens the shopping
 * cart, while the other add-to-cart types post a ShoppingCartRefreshEvent and close the view.
 * Every path ends with one GA category event, whose label differs for BuyNow.
 */
package app.sku.ui;

import android.content.Context;

import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.event.ShoppingCartRefreshEvent;
import com.torlanix.ui.AddShoppingCartButton;

import app.core.ShopApp;
import app.core.StringResources;
import app.analytics2.GaEventTracker;
import app.display.CallbackHost;
import app.bridge.theme.CartApi;
import app.navigation.PageNavigator;
import app.ui.radio.AppLogger;

import de.greenrobot.event.EventBus;

public class AddToCartSuccessListener implements CallbackHost.SuccessCallback {

    /**
     * Source of the SkuView and the quantity that was sent.
     */
    public final AddToCartSubscriber subscriber;

    public AddToCartSuccessListener(final AddToCartSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onSuccess() {
        String successMessage = this.subscriber.skuView.getContext().getString(StringResources.add_cart_success);
        AppLogger.showToast(this.subscriber.skuView.getContext(), successMessage);

        // The SKU is looked up from the view's selectedProp as it stands when this callback runs.
        int skuId = this.subscriber.skuView.propStore.getSkuId(this.subscriber.skuView.selectedProp);
        SKUPropertySet propertySet = this.subscriber.skuView.propStore.getPropertySet(skuId);

        // GA log add to cart
        GaEventTracker.logAddProduct(
                propertySet.Price.doubleValue(),
                this.subscriber.skuView.salePage.getSalePageId(),
                this.subscriber.skuView.salePage.getTitle(),
                this.subscriber.qty);

        // Only these four CartMode classes trigger a GetShoppingCart request through the app's
        // CartApi.
        if (this.subscriber.skuView.buttonType instanceof AddShoppingCartButton.CartMode.ShoppingCartProductBottomMode
                || this.subscriber.skuView.buttonType instanceof AddShoppingCartButton.CartMode.ShoppingCartProductContentMode
                || this.subscriber.skuView.buttonType instanceof AddShoppingCartButton.CartMode.PromotePageShoppingCartMode
                || this.subscriber.skuView.buttonType instanceof AddShoppingCartButton.CartMode.PromotionDetailShoppingCartMode
                ) {
            ShopApp.instance.getCartApi().requestCart(CartApi.CartAction.GetShoppingCart);
        }

        // Default label, used unchanged by the default branch for any type not listed.
        String addShoppingCartLabel = this.subscriber.skuView.getContext().getString(StringResources.ga_addshoppingcart_label);

        switch (SkuView.currentTypeOf(this.subscriber.skuView)) {
            case BuyNow:
                // The callback is cast to SkuDialog, which SkuDialog.create installs through
                // setSKUCallback; the cart page opens with the dialog's context before the dialog
                // is dismissed.
                if (this.subscriber.skuView.callback != null) {
                    Context context = ((SkuDialog) this.subscriber.skuView.callback).getContext();
                    PageNavigator.openShoppingCart(context);
                    ((SkuDialog) this.subscriber.skuView.callback).dismiss();
                }

                // BuyNow reports the immediate-purchase label instead of the plain add-to-cart
                // one.
                addShoppingCartLabel = this.subscriber.skuView.getContext().getString(StringResources.ga_addshoppingcart_immediately_label);
                GaEventTracker.trackCategoryEventWithLabel(this.subscriber.skuView.getContext().getString(
                        StringResources.ga_category_shoppingcart),
                        this.subscriber.skuView.getContext().getString(StringResources.ga_addshoppingcart_hassku_action),
                        addShoppingCartLabel);
                break;
            case AddToCard:
            case WishListAddToCart:
            case SalePgeCategory:
            case BoardDetailAddToCard:
            case ShoppingCartAddToCart:
                // These types do not navigate; a ShoppingCartRefreshEvent goes to EventBus
                // subscribers and the view closes through dismissCallback.
                EventBus.getDefault().post(new ShoppingCartRefreshEvent());
                SkuView.dismissCallback(this.subscriber.skuView);

                addShoppingCartLabel = this.subscriber.skuView.getContext().getString(StringResources.ga_addshoppingcart_label);
                GaEventTracker.trackCategoryEventWithLabel(this.subscriber.skuView.getContext().getString(StringResources.ga_category_shoppingcart),
                        this.subscriber.skuView.getContext().getString(StringResources.ga_addshoppingcart_hassku_action),
                        addShoppingCartLabel);

                break;
            // Any other type only logs the event with the default label.
            default:
                GaEventTracker.trackCategoryEventWithLabel(this.subscriber.skuView.getContext().getString(StringResources.ga_category_shoppingcart),
                        this.subscriber.skuView.getContext().getString(StringResources.ga_addshoppingcart_hassku_action),
                        addShoppingCartLabel);
        }
    }
}
