/*
 * Row model with no data, bound by PlaceholderItemHolder.
 */
package coupon.online.item.model;

public class EmptyItem implements ListItem {

    public EmptyItem() {
    }
}
