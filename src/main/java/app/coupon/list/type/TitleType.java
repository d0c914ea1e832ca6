package app.coupon.list.type;

import coupon.list.item.CouponListItem;

/**
 * List row type 4, a section title of the point exchange list.
 */
public class TitleType implements CouponListItem {

    public final String title;

    public TitleType(String title) {
        this.title = title;
    }

    @Override
    public int getType() {
        return 4;
    }
}
