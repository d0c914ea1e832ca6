/*
 * Builds a dialog around a new SkuView and configures it from the sale page and the button that
 * opened it. create maps the button's action string to a SkuType, binds the sale page, registers
 * the dialog as the view's SkuCallback and adds any promotion basket items before setting the
 * content view. The dialog reports a GA screen when started and clears screen names when stopped.
 */
package app.sku.ui;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.Nullable;

import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.ui.AddShoppingCartButton;

import app.core.StringResources;
import app.analytics2.GaEventTracker;
import app.salepage.BaseDialog;

import java.util.List;

/**
 * A dialog, which contains a {@link SkuView}.
 */
public class SkuDialog extends BaseDialog implements SkuView.SkuCallback {

    public SkuDialog(Context context) {
        super(context);
    }

    /**
     * Create a dialog, which contains a {@link SkuView}.
     *
     * @param salePageWrapper the sale page
     * @param buttonType      the button type, whose action decides the type of the {@link SkuView}
     * @param promoList       the optional promotion basket items passed to the {@link SkuView}
     * @param dismissHook     the optional listener, which will be called when the dialog dismissed
     */
    public static SkuDialog create(Context context, SalePageWrapper salePageWrapper,
            AddShoppingCartButton.CartMode buttonType,
            @Nullable List<PromotionEngineCalculateSalePage> promoList,
            @Nullable final DialogInterface.OnDismissListener dismissHook) {
        final SkuDialog menu = new SkuDialog(context);
        final SkuView view = new SkuView(context);
        view.buttonType = buttonType;
        view.salePage = salePageWrapper;

        // Each known action string selects one SkuType; an unknown action leaves currentType as
        // the SkuView already holds it.
        switch (view.buttonType.getAction()) {
            case "com.torlanix.product.ADD_TO_CART":
                view.currentType = SkuView.SkuType.AddToCard;
                break;
            case "com.torlanix.product.BUY_NOW":
                view.currentType = SkuView.SkuType.BuyNow;
                break;
            case "com.torlanix.product.SHOPPINGCART_ADD_TO_CART":
                view.currentType = SkuView.SkuType.ShoppingCartAddToCart;
                break;
            case "com.torlanix.product.PROMOTION_DETAIL":
                view.currentType = SkuView.SkuType.PromotionDetail;
                break;
            case "com.torlanix.product.WISH_LIST_ADD_TO_CART":
                view.currentType = SkuView.SkuType.WishListAddToCart;
                break;
            case "com.torlanix.product.SALEPAGE_CATEGORY_ADD_TO_CART":
                view.currentType = SkuView.SkuType.SalePgeCategory;
                break;
            case "com.torlanix.product.BOARD_DETAIL_ADD_TO_CART":
                view.currentType = SkuView.SkuType.BoardDetailAddToCard;
                break;
            default:
                break;
        }
        // buttonType, salePage and currentType are all in place before bindSalePage runs.
        view.bindSalePage(salePageWrapper);
        // AddToCartSuccessListener casts this callback back to SkuDialog for BuyNow.
        view.setSKUCallback(menu);

        if (promoList != null) {
            view.setPromotionBasketItemList(promoList);
        }

        menu.setContentView(view);
        menu.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // dismissHook is optional; when it is null, dismissal does nothing more here.
                if (dismissHook != null) {
                    dismissHook.onDismiss(dialog);
                }
            }
        });

        return menu;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Screen tracking is paired with clearScreenNames in onStop.
        GaEventTracker
                .trackScreen(getContext().getString(StringResources.ga_screen_name_product_sku_relay_page));
    }

    @Override
    public void onStop() {
        super.onStop();
        GaEventTracker.clearScreenNames();
    }
}
