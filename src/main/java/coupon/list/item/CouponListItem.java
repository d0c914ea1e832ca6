/*
 * A list row exposes only the view type that adapters switch on.
 */
package coupon.list.item;

public interface CouponListItem {
    public int getType();
}
