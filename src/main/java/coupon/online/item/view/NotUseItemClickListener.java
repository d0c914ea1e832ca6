/*
 * Reports a tap on a not-use row to that row's listener, with the coupon and position last bound.
 */
package coupon.online.item.view;

import android.view.View;

public class NotUseItemClickListener implements View.OnClickListener {

    public final NotUseItemView item;

    public NotUseItemClickListener(NotUseItemView item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.listener.onUseItemClickListener(item.coupon, item.position);
    }
}
