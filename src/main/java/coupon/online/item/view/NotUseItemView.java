/*
 * Row for the not-use choice. It inflates its layout, keeps the radio TextView, and makes the
 * whole row clickable through NotUseItemClickListener. NotUseItemHolder writes coupon and position
 * on each bind. The listener must be set through the setter before the first tap, since the click
 * handler calls it directly.
 */
package coupon.online.item.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.R;
import app.resources.ViewIds;
import coupon.online.use.OnItemClickListener;
import cytero.model.CyteRoSummary;

public class NotUseItemView extends LinearLayout {

    public TextView radioButton;

    public OnItemClickListener listener;
    public int position;
    public CyteRoSummary coupon;

    public NotUseItemView(Context context) {
        super(context);

        inflate(context, R.layout.coupon_online_use_item_not_use_layout, this);
        radioButton = findViewById(ViewIds.coupon_online_use_item_radio_btn);
        setOnClickListener(new NotUseItemClickListener(this));
    }

    public void setOnOnlineCouponItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
