package app.shop.module.cart.ui.checkout.store.item;

import com.torlanix.data.model.shoppingcart.v4.LocationList;

/**
 * A pickup store row; getResult gives its LocationList.
 */
public class LocationItem implements StoreItem {

    public final LocationList location;

    public LocationItem(LocationList location) {
        this.location = location;
    }

    @Override
    public Object getResult() {
        return location;
    }
}
