/*
 * Fixed row of type 4 that carries no data.
 */
package coupon.list.item;

public class MoreItem implements CouponListItem {

    @Override
    public int getType() {
        return 4;
    }
}
