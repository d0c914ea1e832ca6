/*
 * Common holder type for every coupon list row, so adapters can cast once.
 */
package coupon.list.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseCouponHolder extends RecyclerView.ViewHolder {

    public BaseCouponHolder(View itemView) {
        super(itemView);
    }
}
