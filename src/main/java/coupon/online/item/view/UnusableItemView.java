/*
 * Row for a coupon that cannot be used here. It inflates its layout and caches the error, price
 * and name TextViews, which UnusableItemHolder fills. It registers no click listener of its own.
 */
package coupon.online.item.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.R;
import app.resources.ViewIds;

public class UnusableItemView extends LinearLayout {

    public TextView priceText;
    public TextView nameText;
    public TextView errorText;

    public UnusableItemView(Context context) {
        super(context);

        inflate(context, R.layout.coupon_online_use_item_unusable, this);

        errorText = findViewById(ViewIds.coupon_online_use_item_error);
        priceText = findViewById(ViewIds.coupon_online_use_item_price);
        nameText = findViewById(ViewIds.coupon_online_use_item_name);
    }
}
