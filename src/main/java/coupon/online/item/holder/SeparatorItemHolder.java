/*
 * Holder for section headers. It looks up the title TextView once in the constructor and sets the
 * SeparatorItem's title on each bind.
 */
package coupon.online.item.holder;

import android.view.View;
import android.widget.TextView;

import app.resources.ViewIds;
import coupon.online.item.model.SeparatorItem;

@SuppressWarnings("unchecked")
public class SeparatorItemHolder extends BaseItemHolder<SeparatorItem> {

    public final TextView titleText;

    public SeparatorItemHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(ViewIds.coupon_online_use_item_separator_title);
    }

    @Override
    public void bind(SeparatorItem item, int position) {
        titleText.setText(item.title);
    }
}
