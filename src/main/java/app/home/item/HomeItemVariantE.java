/*
 * A HomeItem subtype that only hands its component to the base class.
 */
package app.home.item;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public class HomeItemVariantE extends HomeItem {
    public HomeItemVariantE(ShopHomeTemplateComponent c) {
        super(c);
    }
}
