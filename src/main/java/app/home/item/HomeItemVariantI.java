/*
 * A HomeItem subtype that only hands its component to the base class.
 */
package app.home.item;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public class HomeItemVariantI extends HomeItem {
    public HomeItemVariantI(ShopHomeTemplateComponent c) {
        super(c);
    }
}
