/*
 * A HomeItem subtype that only hands its component to the base class.
 */
package app.home.item;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public class HomeItemVariantL extends HomeItem {
    public HomeItemVariantL(ShopHomeTemplateComponent c) {
        super(c);
    }
}
