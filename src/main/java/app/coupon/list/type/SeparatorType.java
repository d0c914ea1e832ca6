package app.coupon.list.type;

import coupon.list.item.CouponListItem;

/**
 * List row type 5, the "more" row; text is the button's label.
 */
public class SeparatorType implements CouponListItem {

    public final String text;

    public SeparatorType(String text) {
        this.text = text;
    }

    @Override
    public int getType() {
        return 5;
    }
}
