package com.torlanix.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.torlanix.R;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn;
import com.torlanix.ui.ProductBottomButton;

/**
 * The product page's bottom bar: holds the stubs of its two buttons; the page inflates the buy
 * button, or the cart's add button in shopping-cart mode, and sets the one it inflated here.
 */
public class ProductPageBottomButton extends FrameLayout {

    public ProductBottomButton productBottomButton;
    public ShoppingCartAddShoppingCartBtn addShoppingCartButton;

    public ProductPageBottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_product_bottom_button, this, true);
    }

    public void bindSalePage(SalePageWrapper salePage, ProductPageActivity activity) {
        if (productBottomButton != null) {
            productBottomButton.bindSalePage(salePage, activity);
        }
        if (addShoppingCartButton != null) {
            addShoppingCartButton.bindSalePage(salePage, activity);
        }
    }

    public void setIsShared(boolean isShared) {
        if (productBottomButton != null) {
            productBottomButton.setIsShared(isShared);
        }
    }

    public void setIsHiddenSalePage(boolean isHiddenSalePage) {
        if (productBottomButton != null) {
            productBottomButton.setIsHiddenSalePage(isHiddenSalePage);
        }
    }
}
