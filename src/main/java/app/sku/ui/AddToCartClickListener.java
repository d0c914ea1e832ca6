/*
 * Handles the confirm click on the SKU view: it checks the chosen quantity against the SKU's cap
 * from propStore, then either adds the item to the cart or, for promotion detail, hands it back
 * over EventBus. The click reads the view's selection and quantity and picks an analytics source
 * label from the current SkuType. It then calls sendAddToCart, which logs analytics, works out any
 * points-pay values and starts the CartApi request. AddToCartSubscriber receives the result and
 * hides the progress bar shown here.
 */
package app.sku.ui;

import android.view.View;

import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.event.BasketSkuEvent;

import app.core.StringResources;
import app.analytics2.FacebookEvents;
import app.analytics2.GaEventTracker;
import app.util.ThrottledClickListener;
import app.core.remote.api.CartApi;
import app.ui.radio.AppLogger;

import de.greenrobot.event.EventBus;
import io.reactivex.disposables.Disposable;

public class AddToCartClickListener extends ThrottledClickListener {

    public final SkuView skuView;

    public AddToCartClickListener(final SkuView skuView, final long throttleIntervalInMillis) {
        super(throttleIntervalInMillis);
        this.skuView = skuView;
    }

    @Override
    public void onThrottledClick(View view) {
        try {
            // selectedProp is refreshed first, so every lookup below and in sendAddToCart keys on
            // the current selection.
            this.skuView.selectedProp = this.skuView.getSelectedProp();
            // getMaxQty gives OnceQty when it is non-zero and below SellingQty, otherwise
            // SellingQty, and 0 for an unknown SKU id (getSkuId returns -1 for an unmapped
            // selection).
            final int maxQty = this.skuView.propStore
                    .getMaxQty(this.skuView.propStore.getSkuId(this.skuView.selectedProp));
            final int qty = this.skuView.qtyLayout.getQty();
            final int skuId = this.skuView.propStore.getSkuId(this.skuView.selectedProp);
            final SKUPropertySet propertySet = this.skuView.propStore.getPropertySet(skuId);
            final String selectedPropName = this.skuView.propStore
                    .propDisplayNames.get(this.skuView.selectedProp);
            AppLogger.log(" ---> skuId: " + this.skuView.propStore
                    .getSkuId(this.skuView.selectedProp) + " , mSelectedPropSet: "
                    + this.skuView.selectedProp
                    + " , maxQty: " + maxQty + " , qty: " + qty);
            /*******************
             *    檢查此規格
             mSelectedPropSet的數量是否有選擇或大於庫存數量
             ********************/
            if (qty > 0 && qty <= maxQty) {
                // Reached only when 0 < qty <= maxQty: with SellingQty 10 and OnceQty 3 the cap is
                // 3, so qty 4 goes to the toast instead, and an unmapped selection (cap 0) never
                // gets here.
                if (SkuView.currentTypeOf(this.skuView) == SkuView.SkuType.AddToCard
                        || SkuView.currentTypeOf(this.skuView) == SkuView.SkuType.BuyNow) {
                    sendAddToCart(view, qty, skuId, propertySet, selectedPropName,
                            StringResources.fa_sale_page);
                } else if (SkuView.currentTypeOf(this.skuView) == SkuView.SkuType.ShoppingCartAddToCart) {
                    sendAddToCart(view, qty, skuId, propertySet, selectedPropName,
                            StringResources.fa_shopping_cart);
                } else if (SkuView.currentTypeOf(this.skuView) == SkuView.SkuType.PromotionDetail) {
                    // Promotion detail makes no cart request: it posts a BasketSkuEvent with SKU,
                    // quantity, display name (empty when nothing is selected), price and title,
                    // logs the button's GA event and closes the view.
                    final String propName = this.skuView.selectedProp != null
                            ? this.skuView.propStore.propDisplayNames.get(this.skuView.selectedProp)
                            : "";

                    final int skuIdPromotion = this.skuView.propStore
                            .getSkuId(this.skuView.selectedProp);
                    final SKUPropertySet propertySetPromotion = this.skuView.propStore
                            .getPropertySet(skuIdPromotion);
                    EventBus.getDefault().post(new BasketSkuEvent(skuIdPromotion,
                                    qty, propName,
                                    propertySetPromotion.Price, this.skuView.salePage.getTitle()));
                    GaEventTracker.trackCategoryEventWithLabel(this.skuView.buttonType.getGaCategory(),
                            this.skuView.buttonType.getGaAction(),
                            String.valueOf(this.skuView.salePage.getSalePageId()));
                    SkuView.dismissCallback(this.skuView);
                } else if (SkuView.currentTypeOf(this.skuView) == SkuView.SkuType.WishListAddToCart) {
                    sendAddToCart(view, qty, skuId, propertySet, selectedPropName,
                            StringResources.fa_wish_list);
                } else if (SkuView.currentTypeOf(this.skuView) == SkuView.SkuType.SalePgeCategory) {
                    sendAddToCart(view, qty, skuId, propertySet, selectedPropName,
                            StringResources.fa_sale_page_category);
                } else if (SkuView.currentTypeOf(this.skuView) == SkuView.SkuType.BoardDetailAddToCard) {
                    sendAddToCart(view, qty, skuId, propertySet, selectedPropName,
                            StringResources.fa_staff_board_detail);
                }

                // The spinner is shown only if it is GONE; AddToCartSubscriber.onNext hides it
                // again.
                if (this.skuView.progressBar != null
                        && this.skuView.progressBar.getVisibility() == View.GONE) {
                    this.skuView.progressBar.setVisibility(android.view.View.VISIBLE);
                }
            } else {
                // A quantity of 0 or above the cap only shows a hint and sends nothing.
                AppLogger.showToast(this.skuView.getContext(),
                        this.skuView.getContext().getString(StringResources.add_cart_choose_correct_prop_and_qty));
            }
        } catch (Exception e) {
            // Any exception above is printed and swallowed, so the click ends without a toast or a
            // request.
            e.printStackTrace();
        }
    }

    /**
     * strId is a string resource naming where the add came from; it is resolved with the clicked
     * view's context and used only by the non-BuyNow logAddToCart event.
     */
    public final void sendAddToCart(View view, int qty, int skuId, SKUPropertySet propertySet,
            String propDisplayName, int strId) {
        // BuyNow, matched by enum name, logs a checkout event through FacebookEvents; every other
        // type logs a purchase item and an add-to-cart event to GaEventTracker.
        if (SkuView.SkuType.BuyNow.name().equals(SkuView.currentTypeOf(this.skuView).name())) {
            this.skuView.salePage.getShopCategoryId();
            FacebookEvents.logCheckoutAddToCart(view.getContext(),
                    propertySet.Price.doubleValue(),
                    this.skuView.salePage.getSalePageId(),
                    this.skuView.salePage.getTitle(),
                    GaEventTracker.currency);
        } else {
            GaEventTracker
                    .logPurchaseItem(view.getContext(),
                            propertySet.Price.doubleValue(),
                            this.skuView.salePage.getShopCategoryId(),
                            this.skuView.salePage.getSalePageId(),
                            this.skuView.salePage.getTitle(), qty);
            GaEventTracker
                    .logAddToCart((long) qty,
                            String.valueOf(this.skuView.salePage.getSalePageId()),
                            this.skuView.salePage.getTitle(),
                            propertySet.Price.doubleValue(),
                            String.valueOf(skuId),
                            propDisplayName, view.getContext().getString(strId));
        }

        GaEventTracker.trackCategoryEventWithLabel(this.skuView.buttonType.getGaCategory(),
                this.skuView.buttonType.getGaAction(),
                String.valueOf(this.skuView.salePage.getSalePageId()));

        String pointsProp = "";
        int pointsQty = 0;
        this.skuView.selectedProp = this.skuView.getSelectedProp();
        if (this.skuView.salePage.isPointsPayProduct()) {
            PointsPayOption selectedPointsOption = null;
            // The first option whose label equals selectedPointsProp wins; no match keeps the
            // empty property and 0 points.
            for (PointsPayOption option : this.skuView.pointsPayOptions) {
                if (option.label.equals(this.skuView.selectedPointsProp)) {
                    selectedPointsOption = option;
                    break;
                }
            }

            // An option counts only when its pointsQty is non-zero; the request then carries
            // PointsPay and the option's pointsValue.
            if (selectedPointsOption != null && selectedPointsOption.pointsQty != 0) {
                pointsProp = "PointsPay";
                pointsQty = selectedPointsOption.pointsValue;
            }
        }

        // AddToCartSubscriber gets qty so the success path can log the quantity that was sent.
        Disposable disposable = CartApi.addToCart(
                this.skuView.salePage.getShopId(),
                this.skuView.salePage.getSalePageId(),
                this.skuView.propStore.getSkuId(this.skuView.selectedProp),
                qty, pointsProp, pointsQty)
                .subscribeWith(new AddToCartSubscriber(this.skuView, qty));
        // The subscription is kept with the view's other subscriptions in its disposables
        // container.
        this.skuView.disposables.disposables.add(disposable);
    }
}
