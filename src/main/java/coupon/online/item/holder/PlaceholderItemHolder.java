/*
 * Holder for EmptyItem rows; bind leaves the view exactly as inflated.
 */
package coupon.online.item.holder;

import android.view.View;

import coupon.online.item.model.EmptyItem;

public class PlaceholderItemHolder extends BaseItemHolder<EmptyItem> {

    public PlaceholderItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(EmptyItem item, int position) {
        //do nothing
    }
}
