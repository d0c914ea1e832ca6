/*
 * Handles a usable row's go-to-product button by passing the row's coupon to the listener. It does
 * nothing while no listener is set.
 */
package coupon.online.item.view;

import android.view.View;

public class UsableItemGoToProductListener implements View.OnClickListener {

    public final UsableItemView item;

    public UsableItemGoToProductListener(UsableItemView item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.listener != null) {
            item.listener.onUseItemGoToProductListener(item.coupon);
        }
    }
}
