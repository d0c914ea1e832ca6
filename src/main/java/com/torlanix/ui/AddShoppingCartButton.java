/*
 * A button that acts as the view half of an add-to-cart presenter. The constructor builds an
 * AddToCartPresenter from a DefaultCartMode, the button itself and a new AddToCartModel. Host
 * screens then push the mode, sale page id and sale page wrapper through setters that write
 * straight into presenter and model state. The presenter drives the flow through the AddToCartView
 * callbacks: SKU dialog, messages, toasts, opening the cart, tracking and the final result. The
 * button forwards results and two hook calls to an optional AddToCartListener. Each CartMode is a
 * fixed per-screen bundle of tracking strings, an action string and the buy-now and cart-enabled
 * flags.
 */
package com.torlanix.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import app.core.ShopApp;
import app.core.StringResources;
import app.analytics2.GaEventTracker;
import app.navigation.PageNavigator;
import app.theme.UiStylesKt;
import app.core.flipper.DebounceClickListener;
import app.core.flipper.cart.AddToCartModel;
import app.core.flipper.cart.AddToCartPresenter;
import app.core.flipper.cart.AddToCartView;
import app.ui.radio.AppLogger;
import app.sku.ui.SkuDialog;

import java.util.ArrayList;

/**
 * Implements OnDismissListener so it can be handed to the SKU dialog, and AddToCartView so the
 * presenter can call back into it.
 */
public class AddShoppingCartButton extends AppCompatButton implements DialogInterface.OnDismissListener,
        AddToCartView {

    /**
     * Optional, and only one at a time; every callback that uses it checks for null first, so
     * leaving it unset just drops the notifications.
     */
    public AddToCartListener listener;
    /**
     * Created once in the constructor; setMode, setSalePageId and setSalePageWrapper mutate its
     * fields rather than replacing it.
     */
    public AddToCartPresenter presenter;

    // 加入購物車後的動作。沒有UI動作就不用覆寫。
    public abstract static class AddToCartListener {
        /**
         * Receives the ReturnCode forwarded unchanged by onAddToCartResult; the one method a
         * listener must implement.
         */
        public abstract void onResult(ReturnCode returnCode);

        /**
         * Empty hook invoked by onAddToCartFinished; override it to react when the presenter
         * reports the add-to-cart flow finished.
         */
        public void getGaAction() {
        }

        /**
         * Empty hook invoked by onDismiss, that is, whenever a dialog that has this button as its
         * dismiss listener closes.
         */
        public void getGaSkuAction() {
        }
    }


    public AddShoppingCartButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Starts in DefaultCartMode, whose action is the plain ADD_TO_CART string; hosts override
        // it later with setMode.
        CartMode mode = new CartMode.DefaultCartMode();
        presenter = new AddToCartPresenter(mode, this,new AddToCartModel());

        // The button wraps itself in a DebounceClickListener with a 1000L argument; what a click
        // does is decided by that listener and the presenter, not here.
        this.setOnClickListener(new DebounceClickListener(this, 1000L));
    }

    /**
     * 用來判斷商品是一般狀態, BuyNow以及購物車
     */
    public interface CartMode {
        /**
         * Among the modes below, only BuyNowMode answers true.
         */
        boolean isBuyNow();

        /**
         * An action string; addToCart switches on it to choose the tracking label, so a new mode
         * with a new string falls into that switch's default branch.
         */
        String getAction();

        /**
         * The three tracking getters resolve string resources through the static ShopApp.context
         * on every call, so modes need no Context of their own and can be created with no
         * arguments.
         */
        String getGaAction();

        String getGaSkuAction();

        String getGaCategory();

        /**
         * Returns false in five modes: ProductContent, ProductBottom, ShoppingCartProductContent,
         * ShoppingCartProductBottom and BuyNow; all others return true.
         */
        boolean isCartEnabled();

        /**
         * Same action and flags as GeneralAddToCartMode; only the tracking category differs.
         */
        class PromotePageCartMode implements CartMode {
            @Override
            public boolean isCartEnabled() {
                return true;
            }

            @Override
            public String getGaAction() {
                return ShopApp.context.getString(StringResources.ga_action_addshoppingcart);
            }

            @Override
            public String getGaSkuAction() {
                return ShopApp.context.getString(StringResources.ga_action_addshoppingcartsku);
            }

            @Override
            public String getGaCategory() {
                return ShopApp.context.getString(StringResources.ga_category_promotepage);
            }

            @Override
            public String getAction() {
                return "com.torlanix.product.ADD_TO_CART";
            }

            @Override
            public boolean isBuyNow() {
                return false;
            }
        }

        /**
         * Shares the SHOPPINGCART_ADD_TO_CART action with ShoppingCartThresholdCartMode and
         * PromotePageShoppingCartMode; the three differ only in tracking category. In addToCart
         * that action hits the default branch and logs with fa_sale_page.
         */
        class ShoppingCartBuyExtraMode implements CartMode {

            @Override
            public boolean isCartEnabled() {
                return true;
            }

            @Override
            public String getGaAction() {
                return ShopApp.context.getString(StringResources.ga_action_addshoppingcart);
            }

            @Override
            public String getGaSkuAction() {
                return ShopApp.context.getString(StringResources.ga_action_addshoppingcartsku);
            }

            @Override
            public String getGaCategory() {
                return ShopApp.context.getString(StringResources.ga_category_shoppingcart_buyextra);
            }

            @Override
            public String getAction() {
                return "com.torlanix.product.SHOPPINGCART_ADD_TO_CART";
            }

            @Override
            public boolean isBuyNow() {
                return false;
            }

        }

        /**
         * Identical to ShoppingCartBuyExtraMode except for the threshold category string.
         */
        class ShoppingCartThresholdCartMode implements CartMode {

            @Override
            public boolean isCartEnabled() {
                return true;
            }

            @Override
            public String getGaAction() {
                return ShopApp.context.getString(StringResources.ga_action_addshoppingcart);
            }

            @Override
            public String getGaSkuAction() {
                return ShopApp.context.getString(StringResources.ga_action_addshoppingcartsku);
            }

            @Override
            public String getGaCategory() {
                return ShopApp.context.getString(StringResources.ga_category_shoppingcart_threshold_buyextra);
            }

            @Override
            public String getAction() {
                return "com.torlanix.product.SHOPPINGCART_ADD_TO_CART";
            }

            @Override
            public boolean isBuyNow() {
                return false;
            }

        }

        /**
         * The only mode with the WISH_LIST action, so it is the only one that addToCart tracks
         * with fa_wish_list.
         */
        class WishListCartMode implements CartMode {

            @Override
            public boolean isCartEnabled() {
                return true;
            }

            @Override
            public String getGaAction() {
                return ShopApp.context.getString(StringResources.ga_action_addshoppingcart);
            }

            @Override
            public String getGaSkuAction() {
                return ShopApp.context.getString(StringResources.ga_action_addshoppingcartsku);
            }

            @Override
            public String getGaCategory() {
                return ShopApp.context.getString(StringResources.ga_category_tracepage);
            }

            @Override
            public String getAction() {
                return "com.torlanix.product.WISH_LIST_ADD_TO_CART";
            }

            @Override
            public boolean isBuyNow() {
                return false;
            }

        }

        /**
         * Cart disabled; its SKU tracking action uses the _content variant, which distinguishes it
         * from ProductBottomCartMode.
         */
        class ProductContentCartMode implements CartMode {

            @Override
            public boolean isCartEnabled() {
                return false;
            }

            @Override
            public String getGaAction() {
                return ShopApp.context.getString(StringResources.ga_action_addshoppingcart);
            }

            @Override
            public String getGaSkuAction() {
                return ShopApp.context.getString(StringResources.ga_action_addshoppingcartsku_content);
            }

            @Override
            public String getGaCategory() {
                return ShopApp.context.getString(StringResources.ga_category_productpage);
            }

            @Override
            public String getAction() {
                return "com.torlanix.product.ADD_TO_CART";
            }

            @Override
            public boolean isBuyNow() {
                return false;
            }
        }

        /**
         * Same as ProductContentCartMode except that the SKU tracking action is the _bottom
         * variant.
         */
        class ProductBottomCartMode implements CartMode {

            @Override
            public boolean isCartEnabled() {
                return false;
            }

            @Override
            public String getGaAction() {
                return ShopApp.context.getString(StringResources.ga_action_addshoppingcart);
            }

            @Override
            public String getGaSkuAction() {
                return ShopApp.context.getString(StringResources.ga_action_addshoppingcartsku_bottom);
            }

            @Override
            public String getGaCategory() {
                return ShopApp.context.getString(StringResources.ga_category_productpage);
            }

            @Override
            public String getAction() {
                return "com.torlanix.product.ADD_TO_CART";
            }

            @Override
            public boolean isBuyNow() {
                return false;
            }
        }

        /**
         * Mirrors ProductContentCartMode but reports the shopping-cart product-page category.
         */
        class ShoppingCartProductContentMode implements CartMode {

            @Override
            public boolean isCartEnabled() {
                return false;
            }

            @Override
            public String getGaAction() {
                return ShopApp.context.getString(StringResources.ga_action_addshoppingcart);
            }

            @Override
            public String getGaSkuAction() {
                return ShopApp.context.getString(StringResources.ga_action_addshoppingcartsku_content);
            }

            @Override
            public String getGaCategory() {
                return ShopApp.context.getString(StringResources.ga_category_shoppingcart_productpage);
            }

            @Override
            public String getAction() {
                return "com.torlanix.product.ADD_TO_CART";
            }

            @Override
            public boolean isBuyNow() {
                return false;
            }
        }

        /**
         * Mirrors ProductBottomCartMode but reports the shopping-cart product-page category.
         */
        class ShoppingCartProductBottomMode implements CartMode {

            @Override
            public boolean isCartEnabled() {
                return false;
            }

            @Override
            public String getGaAction() {
                return ShopApp.context.getString(StringResources.ga_action_addshoppingcart);
            }

            @Override
            public String getGaSkuAction() {
                return ShopApp.context.getString(StringResources.ga_action_addshoppingcartsku_bottom);
            }

            @Override
            public String getGaCategory() {
                return ShopApp.context.getString(StringResources.ga_category_shoppingcart_productpage);
            }

            @Override
            public String getAction() {
                return "com.torlanix.product.ADD_TO_CART";
            }

            @Override
            public boolean isBuyNow() {
                return false;
            }
        }

        /**
         * Cart enabled, with the SHOPPINGCART action and the promote-page shopping-cart category.
         */
        class PromotePageShoppingCartMode implements CartMode {

            @Override
            public boolean isCartEnabled() {
                return true;
            }

            @Override
            public String getGaAction() {
                return ShopApp.context.getString(StringResources.ga_action_addshoppingcart);
            }

            @Override
            public String getGaSkuAction() {
                return ShopApp.context.getString(StringResources.ga_action_addshoppingcartsku);
            }

            @Override
            public String getGaCategory() {
                return ShopApp.context.getString(StringResources.ga_category_promotepage_shoppingcart);
            }

            @Override
            public String getAction() {
                return "com.torlanix.product.SHOPPINGCART_ADD_TO_CART";
            }

            @Override
            public boolean isBuyNow() {
                return false;
            }
        }

        /**
         * The only buy-now mode. Its BUY_NOW action makes addToCart return before trackAddToCart,
         * and it also reports the cart as not enabled.
         */
        class BuyNowMode implements CartMode {

            @Override
            public boolean isCartEnabled() {
                return false;
            }

            @Override
            public String getGaAction() {
                return ShopApp.context.getString(StringResources.ga_action_buynow);
            }

            @Override
            public String getGaSkuAction() {
                return ShopApp.context.getString(StringResources.ga_action_buynowsku);
            }

            @Override
            public String getGaCategory() {
                return ShopApp.context.getString(StringResources.ga_category_productpage);
            }

            @Override
            public String getAction() {
                return "com.torlanix.product.BUY_NOW";
            }

            @Override
            public boolean isBuyNow() {
                return true;
            }
        }

        /**
         * 商品頁 - 商品包 - 加入購物車
         */
        class SalePageCategoryCartMode implements CartMode {

            /**
             * Tracking getters return literals instead of resources, as in BoardDetailCartMode and
             * DefaultCartMode.
             */
            @Override
            public boolean isCartEnabled() {
                return true;
            }

            @Override
            public String getGaAction() {
                return "";
            }

            @Override
            public String getGaSkuAction() {
                return "";
            }

            @Override
            public String getGaCategory() {
                return "";
            }


            //商品包 - 加入購物車
            @Override
            public String getAction() {
                // This action has no case of its own in addToCart, so it is tracked with the
                // default fa_sale_page label.
                return "com.torlanix.product.SALEPAGE_CATEGORY_ADD_TO_CART";
            }

            @Override
            public boolean isBuyNow() {
                return false;
            }
        }

        /**
         * 商品頁 - 加入購物車
         */
        class GeneralAddToCartMode implements CartMode {


            @Override
            public String getGaAction() {
                return ShopApp.context.getString(StringResources.ga_action_addshoppingcart);
            }

            @Override
            public String getGaSkuAction() {
                return ShopApp.context.getString(StringResources.ga_action_addshoppingcartsku);
            }

            @Override
            public String getGaCategory() {
                return ShopApp.context.getString(StringResources.ga_category_activity);
            }


            //商品頁 - 一般商品狀態 - 加入購物車
            @Override
            public String getAction() {
                // The plain ADD_TO_CART action also reaches the default branch of addToCart.
                return "com.torlanix.product.ADD_TO_CART";
            }

            @Override
            public boolean isBuyNow() {
                return false;
            }


            //商品頁 - 加入購物車的按鈕是否能使用
            @Override
            public boolean isCartEnabled() {
                return true;
            }
        }

        /**
         * 贈品頁 - 加入購物車
         */
        class FreeGiftAddToCartMode implements CartMode {

            @Override
            public boolean isCartEnabled() {
                return true;
            }

            @Override
            public String getGaAction() {
                return ShopApp.context.getString(StringResources.ga_action_addshoppingcart);
            }

            @Override
            public String getGaSkuAction() {
                return ShopApp.context.getString(StringResources.ga_action_addshoppingcartsku);
            }

            @Override
            public String getGaCategory() {
                // The category getter reads the ga_action_freegiftpage resource; all other modes
                // use a ga_category_ resource for the category.
                return ShopApp.context.getString(StringResources.ga_action_freegiftpage);
            }

            @Override
            public String getAction() {
                return "com.torlanix.product.ADD_TO_CART";
            }

            @Override
            public boolean isBuyNow() {
                return false;
            }
        }

        /**
         * The action getter reads a ga_category_ resource. PROMOTION_DETAIL maps to
         * fa_promotion_detail in addToCart.
         */
        class PromotionDetailMode implements CartMode {

            @Override
            public boolean isCartEnabled() {
                return true;
            }

            @Override
            public String getGaAction() {
                return ShopApp.context.getString(StringResources.ga_category_promotepagev2_select_item);
            }

            @Override
            public String getGaSkuAction() {
                return ShopApp.context.getString(StringResources.ga_action_promotepagev2_select_sku);
            }

            @Override
            public String getGaCategory() {
                return ShopApp.context.getString(StringResources.ga_category_promotepagev2);
            }

            @Override
            public String getAction() {
                return "com.torlanix.product.PROMOTION_DETAIL";
            }

            @Override
            public boolean isBuyNow() {
                return false;
            }
        }

        /**
         * Differs from PromotionDetailMode only in the shopping-cart category; it shares the
         * PROMOTION_DETAIL action and therefore the same tracking label.
         */
        class PromotionDetailShoppingCartMode implements CartMode {

            @Override
            public boolean isCartEnabled() {
                return true;
            }

            @Override
            public String getGaAction() {
                return ShopApp.context.getString(StringResources.ga_category_promotepagev2_select_item);
            }

            @Override
            public String getGaSkuAction() {
                return ShopApp.context.getString(StringResources.ga_action_promotepagev2_select_sku);
            }

            @Override
            public String getGaCategory() {
                return ShopApp.context.getString(StringResources.ga_category_promotepagev2_shoppingcart);
            }

            @Override
            public String getAction() {
                return "com.torlanix.product.PROMOTION_DETAIL";
            }

            @Override
            public boolean isBuyNow() {
                return false;
            }
        }


        /**
         * BoardPost 商品 - 加入購物車
         */
        class BoardDetailCartMode implements CartMode {

            @Override
            public boolean isCartEnabled() {
                return true;
            }

            @Override
            public String getGaAction() {
                return "";
            }

            @Override
            public String getGaSkuAction() {
                return "";
            }

            @Override
            public String getGaCategory() {
                return "";
            }

            @Override
            public String getAction() {
                // No dedicated case in addToCart; tracked with fa_sale_page.
                return "com.torlanix.product.BOARD_DETAIL_ADD_TO_CART";
            }

            @Override
            public boolean isBuyNow() {
                return false;
            }

        }

        /**
         * 預設值
         */
        class DefaultCartMode implements CartMode {

            @Override
            public boolean isCartEnabled() {
                return true;
            }

            @Override
            public String getGaAction() {
                return "";
            }

            @Override
            public String getGaSkuAction() {
                return "";
            }

            @Override
            public String getGaCategory() {
                return "";
            }

            @Override
            public String getAction() {
                // This action is what the presenter sees from construction until setMode is
                // called.
                return "com.torlanix.product.ADD_TO_CART";
            }

            @Override
            public boolean isBuyNow() {
                return false;
            }

        }
    }

    @Override
    public void trackCategoryEvent(String category, String action, String label) {
        // Passes the three strings straight through to GaEventTracker with no resolution.
        GaEventTracker.trackCategoryEventWithLabel(category, action, label);
    }

    @Override
    public void trackCategoryEventWithLabelRes(int category, int action, int label) {
        // Each id is resolved against the view's context; an id that does not name a string
        // resource makes getString throw Resources.NotFoundException.
        GaEventTracker.trackCategoryEventWithLabel(getContext().getString(category),
                getContext().getString(action),
                getContext().getString(label));
    }

    @Override
    public void showSkuDialog(SalePageWrapper mSalePage, CartMode inCartMode) {
        // Passes the button as the last argument; since the button implements OnDismissListener,
        // this is how onDismiss can be reached.
        SkuDialog.create(getContext(), mSalePage, inCartMode, null, this).show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dismiss is reported to the listener through getGaSkuAction, not onResult.
        if(listener!=null) {
            listener.getGaSkuAction();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Delegates to UiStylesKt with the view's context; the message is required non-null.
        UiStylesKt.showMessageOnly(getContext(), message);
    }

    @Override
    public void onAddToCartFinished() {
        // Called when the presenter reports the flow done; forwards only through the getGaAction
        // hook.
        if (listener != null) {
            listener.getGaAction();
        }
    }

    @Override
    public void onAddToCartResult(ReturnCode returnCode) {
        // The single path by which a ReturnCode reaches host code.
        if (listener != null) {
            listener.onResult(returnCode);
        }
    }

    @Override
    public void showToast(int stringRes) {
        // Resolves the resource id first, then shows the text through AppLogger.
        AppLogger.showToast(getContext(), getContext().getString(stringRes));
    }

    @Override
    public void openShoppingCart() {
        // Navigation is delegated entirely to PageNavigator using this view's context.
        PageNavigator.openShoppingCart(getContext());
    }

    public void setMode(CartMode cartMode) {
        // Replaces the presenter's mode in place; whatever mode the presenter holds when it next
        // reads it decides action and tracking.
        presenter.mode = cartMode;
    }

    public void setSalePageId(int id) {
        // Stored on the presenter only; the button keeps no copy.
        presenter.salePageId = id;
    }

    public void setSalePageWrapper(SalePageWrapper wrapper) {
        // Unlike the two setters above, this writes into the presenter's model, not the presenter
        // itself.
        presenter.model.salePage = wrapper;
    }

    public void setonAddShoppingCartListener(AddToCartListener listener) {
        // Overwrites any previous listener; passing null silences all listener callbacks.
        this.listener = listener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The model's disposables are cleared once the view leaves the window, tying their
        // lifetime to the button's attachment.
        presenter.model.disposableHolder.disposables.clear();
    }

    public final void trackAddToCart(SalePageWrapper wrapper, SKUPropertySet propertySet, int fbStringResId) {
        // Logs a quantity of 1 with the sale page id and SKU id turned into strings, the price as
        // a double, an empty argument in the sixth slot and the resolved label text.
        GaEventTracker.logAddToCart(
                1L, String.valueOf(wrapper.getSalePageId()),
                wrapper.getTitle(), wrapper.getPrice().doubleValue(),
                String.valueOf(propertySet.SaleProductSKUId), "",
                getContext().getString(fbStringResId));
    }

    @Override
    public void addToCart(SalePageWrapper wrapper, CartMode mode) {

        // Logged before the mode is inspected, so it runs even for BUY_NOW, which skips only
        // trackAddToCart.
        GaEventTracker.logAddProduct(wrapper.getPrice().doubleValue(), wrapper.getSalePageId(), wrapper.getTitle(), 1);

        ArrayList<SKUPropertySet> propertySetList = wrapper.getSKUPropertySetList();
        // Only the first SKU property set is tracked; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        SKUPropertySet propertySet = propertySetList.get(0);
        int fbStringResId;
        // A string switch throws NullPointerException on a null action; every mode shown returns a
        // non-null literal. Example: WishListCartMode gives fa_wish_list, while
        // ShoppingCartBuyExtraMode gives fa_sale_page.
        switch (mode.getAction()) {
            case "com.torlanix.product.WISH_LIST_ADD_TO_CART":
                fbStringResId = StringResources.fa_wish_list;
                break;
            // Reaching this case still leaves the logAddProduct call above recorded.
            case "com.torlanix.product.BUY_NOW":
                // BuyNow 不記錄加入購物車事件
                return;
            case "com.torlanix.product.PROMOTION_DETAIL":
                fbStringResId = StringResources.fa_promotion_detail;
                break;
            // Covers ADD_TO_CART, SHOPPINGCART_ADD_TO_CART, SALEPAGE_CATEGORY_ADD_TO_CART and
            // BOARD_DETAIL_ADD_TO_CART.
            default:
                fbStringResId = StringResources.fa_sale_page;
                break;
        }
        trackAddToCart(wrapper, propertySet, fbStringResId);
    }
}
