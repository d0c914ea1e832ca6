/*
 * Holder for a filler row that needs no fields or binding.
 */
package coupon.list.holder;

import android.view.View;

public class PlaceholderHolder extends BaseCouponHolder {

    public PlaceholderHolder(View itemView) {
        super(itemView);
    }
}
