/*
 * Adds spacing around each coupon row: 16 dp on both sides and 5 dp above and below, except that
 * the first row gets 15 dp above it instead of 5.
 */
package app.coupon.mycoupon;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.UiStylesKt;

public class CouponItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int normal = UiStylesKt.dpToPx(5.0F, view.getContext().getResources().getDisplayMetrics());
        int big = UiStylesKt.dpToPx(16.0F, view.getContext().getResources().getDisplayMetrics());
        // Neighbouring rows each give 5 dp, so two rows sit 10 dp apart; only adapter position 0
        // gets the larger top margin.
        if (parent.getChildAdapterPosition(view) == 0) {
            // The first item gets extra space above it
            outRect.top = UiStylesKt.dpToPx(15.0F, view.getContext().getResources().getDisplayMetrics());
            outRect.bottom = normal;
        } else {
            outRect.top = normal;
            outRect.bottom = normal;
        }
        outRect.left = big;
        outRect.right = big;
    }
}
