package com.torlanix.product.addshoppingcart;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torlanix.R;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.ui.AddShoppingCartButton;

import app.cart.addtocart.AddCartProgressListener;
import app.cart.addtocart.ButtonClickListener;
import app.shop.product.SalePageView;

/**
 * The add-to-cart button of a product page opened from the shopping cart: an add-to-cart button
 * in the cart's bottom mode, whose progress dialog shows while an add runs and whose listener,
 * told when the add returns, refreshes the cart.
 */
public class ShoppingCartAddShoppingCartBtn extends FrameLayout {

    /** A screen that reacts to an add to cart from this button. */
    public interface AddToCartCallback {
        void onAddToCartClicked();
    }

    public interface OnAddShoppingCartListener {
        void onAdded();
    }

    public final AddShoppingCartButton button;
    public ProgressDialog progressDialog;
    public OnAddShoppingCartListener listener;

    public ShoppingCartAddShoppingCartBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        button = new AddShoppingCartButton(context, null);
        button.setText(R.string.btn_label_sku_addtocart);
        button.setMode(new AddShoppingCartButton.CartMode.ShoppingCartProductBottomMode());
        button.setonAddShoppingCartListener(new AddCartProgressListener(this));
        addView(button, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressDialog = new ProgressDialog(context);
        setOnClickListener(new ButtonClickListener(this));
    }

    public void setOnAddShoppingCartListener(OnAddShoppingCartListener listener) {
        this.listener = listener;
    }

    public void bindSalePage(SalePageWrapper salePage, SalePageView salePageView) {
        button.setSalePageId(salePage.getSalePageId());
        button.setSalePageWrapper(salePage);
    }
}
