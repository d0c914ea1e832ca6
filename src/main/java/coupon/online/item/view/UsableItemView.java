/*
 * Row for a coupon that can be chosen. It inflates its layout, caches the price, name, radio and
 * product-button views, and installs two click handlers. The product button reports the coupon to
 * onUseItemGoToProductListener, and a tap on the row reports the coupon and position to
 * onUseItemClickListener. Both handlers read the public coupon, position and listener fields at
 * click time, so later writes by the holder take effect without registering again.
 */
package coupon.online.item.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.R;
import app.resources.ViewIds;
import coupon.online.use.OnItemClickListener;
import cytero.model.CyteRoSummary;

public class UsableItemView extends LinearLayout {

    public TextView priceText;
    public TextView nameText;
    public TextView goToProductButton;
    public TextView radioButton;

    public OnItemClickListener listener;
    public int position;
    public CyteRoSummary coupon;

    public UsableItemView(Context context) {
        super(context);

        inflate(context, R.layout.coupon_online_use_item_usable, this);
        goToProductButton = findViewById(ViewIds.btn_go_to_coupon_product);
        radioButton = findViewById(ViewIds.coupon_online_use_item_radio_btn);
        priceText = findViewById(ViewIds.coupon_online_use_item_price);
        nameText = findViewById(ViewIds.coupon_online_use_item_name);
        goToProductButton.setOnClickListener(new UsableItemGoToProductListener(this));

        setOnClickListener(new UsableItemClickListener(this));
    }

    public void setOnOnlineCouponItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
