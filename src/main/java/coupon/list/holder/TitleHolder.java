/*
 * Holder that finds the title TextView in its row once, so binding need not search for it again.
 */
package coupon.list.holder;

import android.view.View;
import android.widget.TextView;

import app.resources.ViewIds;

public class TitleHolder extends BaseCouponHolder {

    public TextView titleView;

    public TitleHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(ViewIds.coupon_list_item_title);
    }
}
