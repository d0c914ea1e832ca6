/*
 * Gives every home-screen item a template component and a key, which is the component's AdCode or,
 * if that is empty, its ComponentName.
 */
package app.home.item;

import util.StringUtils;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public abstract class HomeItem {

    public ShopHomeTemplateComponent component;

    public HomeItem(ShopHomeTemplateComponent component) {
        this.component = component;
    }

    /**
     * For example, AdCode "A1" gives key "A1", while a null or empty AdCode falls back to
     * ComponentName.
     */
    public String getKey() {
        if (!StringUtils.isNullOrEmpty(this.component.AdCode)) {
            return this.component.AdCode;
        } else {
            return this.component.ComponentName;
        }
    }
}
