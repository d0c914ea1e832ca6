package com.torlanix.product.addshoppingcart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.torlanix.R;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import app.shop.product.SalePageView;

/**
 * The add-to-cart button of a product page opened from the shopping cart: opens the add-to-cart
 * dialog and tells its listener, which refreshes the cart.
 */
public class ShoppingCartAddShoppingCartBtn extends FrameLayout {

    /** A screen that reacts to an add to cart from this button. */
    public interface AddToCartCallback {
        void onAddToCartClicked();
    }

    public interface OnAddShoppingCartListener {
        void onAddShoppingCart();
    }

    private SalePageWrapper salePage;
    private SalePageView salePageView;
    private OnAddShoppingCartListener onAddShoppingCartListener;

    public ShoppingCartAddShoppingCartBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        Button button = new Button(context);
        button.setText(R.string.btn_label_sku_addtocart);
        addView(button, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setOnClickListener(v -> {
            if (salePage == null || salePageView == null) {
                return;
            }
            salePageView.showAddToCartDialog(salePage);
            if (onAddShoppingCartListener != null) {
                onAddShoppingCartListener.onAddShoppingCart();
            }
        });
    }

    public void setOnAddShoppingCartListener(OnAddShoppingCartListener listener) {
        onAddShoppingCartListener = listener;
    }

    public void bindSalePage(SalePageWrapper salePage, SalePageView salePageView) {
        this.salePage = salePage;
        this.salePageView = salePageView;
    }
}
