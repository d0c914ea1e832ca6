/*
 * Sets the spacing around each row of the coupon list from the row's adapter view type. The
 * default is 12dp on the left, right and top, with narrower sides for coupon rows, extra bottom
 * space for the last row and for the selectable row, and a pulled-up online info row.
 */
package coupon.online.use;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.UiStylesKt;

public class CouponItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float dpSize = 12.0F;
        int topSize = UiStylesKt.dpToPx(dpSize, view.getContext().getResources().getDisplayMetrics());

        int position = parent.getChildLayoutPosition(view);
        int type = parent.getAdapter().getItemViewType(position);
        int last = parent.getAdapter().getItemCount() - 1;
        outRect.left = topSize;
        outRect.right = topSize;
        outRect.top = topSize;
        if (type == 3) {
            // A -1 top offset pulls the online info row (type 3) up by one pixel against the
            // coupon row above it.
            outRect.top = -1;
        }

        // 優惠券物件與畫面左右之間留Padding
        if (type == 1 || type == 2) {
            outRect.left = UiStylesKt.dpToPx(11.0F, view.getContext().getResources().getDisplayMetrics());
            outRect.right = UiStylesKt.dpToPx(11.0F, view.getContext().getResources().getDisplayMetrics());
        }

        if (position == last) {
            outRect.bottom = topSize;
        }

        // 元件選項物件的下方Padding
        if (type == 4) {
            // This check runs after the last-row check, so a selectable row at the end of the list
            // gets 20dp at the bottom instead of 12dp.
            outRect.bottom = UiStylesKt.dpToPx(20.0F, view.getContext().getResources().getDisplayMetrics());
        }
    }
}
