package app.coupon.list;

import android.view.View;
import android.widget.TextView;

import app.resources.ViewIds;
import coupon.list.holder.BaseCouponHolder;

/**
 * Holder for the "more" row; separatorView is its button.
 */
public class SeparatorViewHolder extends BaseCouponHolder {

    public final TextView separatorView;

    public SeparatorViewHolder(View itemView) {
        super(itemView);
        separatorView = itemView.findViewById(ViewIds.my_coupon_more_button);
    }
}
