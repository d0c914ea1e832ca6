/*
 * Carries the flag that SkuTitleViewHolder uses to enable or disable the SKU title.
 */
package app.salepage.model;

import app.salepage.SalePageItem;

public class SkuEnabledModel implements SalePageItem{
    public boolean enabled;

    public SkuEnabledModel(boolean enabled) {
        this.enabled = enabled;
    }
}
