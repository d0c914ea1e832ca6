/*
 * Holds a section header's title, position and expanded state alongside its component.
 */
package app.home.item;

import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

public class SectionHeaderItem extends HomeItem {
    public String headerTitle;
    public boolean expanded;
    public int position;

    public SectionHeaderItem(ShopHomeTemplateComponent component, String headerTitle, int position, boolean expanded) {
        super(component);
        this.headerTitle = headerTitle;
        this.expanded = expanded;
        this.position = position;
    }

    @Override
    public String getKey() {
        // The key ignores AdCode and adds a prefix, so "Deals" becomes "SectionHeader_Deals".
        return "SectionHeader_" + this.component.ComponentName;
    }
}
