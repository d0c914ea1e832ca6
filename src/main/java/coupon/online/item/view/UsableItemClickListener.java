/*
 * Reports a tap on a usable row to that row's listener, with the coupon and position that
 * UsableItemHolder last bound.
 */
package coupon.online.item.view;

import android.view.View;

public class UsableItemClickListener implements View.OnClickListener {

    public final UsableItemView item;

    public UsableItemClickListener(UsableItemView item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.listener.onUseItemClickListener(item.coupon, item.position);
    }
}
