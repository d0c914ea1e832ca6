/*
 * Marker type shared by the row models of the coupon list.
 */
package coupon.online.item.model;

public interface ListItem {

}
