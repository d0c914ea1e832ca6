/*
 * Row of type 0 that carries a fixed piece of text.
 */
package coupon.list.item;

public class StringItem implements CouponListItem {

    public final String text;

    public StringItem(String text) {
        this.text = text;
    }

    @Override
    public int getType() {
        return 0;
    }
}
