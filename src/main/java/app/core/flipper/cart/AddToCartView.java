/*
 * Callbacks that an AddToCartPresenter makes into its button. In a direct add, addToCart comes
 * first, then onAddToCartFinished, then onAddToCartResult. After a failed request, only
 * onAddToCartFinished follows.
 */
package app.core.flipper.cart;

import androidx.annotation.NonNull;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.ui.AddShoppingCartButton.CartMode;

/**
 * What an AddToCartPresenter tells the button it serves.
 */
public interface AddToCartView {

    void trackCategoryEvent(String category, String action, String label);

    void trackCategoryEventWithLabelRes(int category, int action, int label);

    void showSkuDialog(SalePageWrapper salePage, CartMode mode);

    void showMessage(@NonNull String message);

    void onAddToCartFinished();

    void onAddToCartResult(ReturnCode returnCode);

    void showToast(int stringRes);

    void openShoppingCart();

    void addToCart(SalePageWrapper salePage, CartMode mode);
}
