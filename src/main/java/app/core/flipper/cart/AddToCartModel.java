package app.core.flipper.cart;

import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import app.rx.DisposableHolder;

/**
 * The sale page an add-to-cart button sells, when the screen handed it one, and the requests it
 * runs.
 */
public class AddToCartModel {
    public SalePageWrapper salePage;
    public final DisposableHolder disposableHolder = new DisposableHolder();
}
