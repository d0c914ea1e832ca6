/*
 * Handles an add-to-cart tap. It first logs an analytics event when the mode has a category, then
 * gets the sale page, either from the model or by requesting it and caching it in the model. With
 * that page it either opens the SKU dialog or posts a one-piece cart request for the only SKU.
 * Requests are collected in the model's disposable holder. Results go back to the view:
 * onAddToCartFinished after success or error, then the return code followed by a toast or the
 * server's message.
 */
package app.core.flipper.cart;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.ui.AddShoppingCartButton.CartMode;

import java.util.List;

import app.cms.config.AppConfig;
import app.core.StringResources;
import app.core.remote.api.CartApi;
import app.rx.ErrorLoggingSubscriber;

/**
 * Handles a tap on an add-to-cart button. A sale page with one SKU goes straight into the cart
 * (one piece) in a cart mode; several SKUs, buying now, or a mode without the cart open the SKU
 * dialog. The sale page is loaded first when the screen handed none.
 */
public class AddToCartPresenter {

    public CartMode mode;
    /**
     * Set by the caller before onClick. It labels the event and names the page to load when the
     * model has none.
     */
    public int salePageId;
    public final AddToCartView view;
    public final AddToCartModel model;

    public AddToCartPresenter(CartMode mode, AddToCartView view, AddToCartModel model) {
        this.mode = mode;
        this.view = view;
        this.model = model;
    }

    public void onClick() {
        // An empty analytics category means no event is sent.
        if (!mode.getGaCategory().isEmpty()) {
            view.trackCategoryEvent(mode.getGaCategory(), mode.getGaAction(), String.valueOf(salePageId));
        }
        if (model.salePage != null) {
            addToCart(model.salePage);
            return;
        }
        model.disposableHolder.disposables.add(TorlaNixApiClient
                .getSalePageV2Info(AppConfig.getShopId(), String.valueOf(salePageId), 1, "")
                .map(SalePageWrapper::new)
                .subscribeWith(new ErrorLoggingSubscriber<SalePageWrapper>() {
                    @Override
                    public void onNext(SalePageWrapper salePage) {
                        // Caching the page in the model lets a later tap skip the request.
                        model.salePage = salePage;
                        addToCart(salePage);
                    }
                }));
    }

    public void addToCart(SalePageWrapper salePage) {
        List<SKUPropertySet> skus = salePage.getSKUPropertySetList();
        // Example: a cart mode with three SKUs opens the dialog. One SKU, not buy-now and with the
        // cart enabled, adds that SKU directly with quantity 1.
        if (mode.isBuyNow() || !mode.isCartEnabled() || skus.size() != 1) {
            view.showSkuDialog(salePage, mode);
            return;
        }
        view.addToCart(salePage, mode);
        model.disposableHolder.disposables.add(CartApi
                .addToCart(salePage.getShopId(), salePage.getSalePageId(), skus.get(0).SaleProductSKUId, 1, "", 0)
                .subscribeWith(new ErrorLoggingSubscriber<ReturnCode>() {
                    @Override
                    public void onNext(ReturnCode returnCode) {
                        view.onAddToCartFinished();
                        view.onAddToCartResult(returnCode);
                        // Code "API5101" counts as success and shows a toast. Any other code shows
                        // the server message only when it is non-null.
                        if ("API5101".equals(returnCode.ReturnCode)) {
                            view.showToast(StringResources.add_cart_success);
                        } else if (returnCode.Message != null) {
                            view.showMessage(returnCode.Message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the superclass handles the error, the view is still told the
                        // request ended.
                        super.onError(e);
                        view.onAddToCartFinished();
                    }
                }));
    }
}
