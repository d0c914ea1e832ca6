/*
 * Header row model carrying the title that SeparatorItemHolder displays.
 */
package coupon.online.item.model;

public class SeparatorItem implements ListItem {

    public final String title;

    public SeparatorItem(String title) {
        this.title = title;
    }
}
