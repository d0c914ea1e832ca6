/*
 * Spaces the point exchange rows. Every row gets 16dp on both sides. Title rows (type 4) get 15dp
 * above and 5dp below. The first row gets nothing above or below unless it is a title. All other
 * rows get 5dp above and below, and the last row gets 20dp below.
 */
package app.coupon.pointexchange;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.UiStylesKt;

public class PointExchangeItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int verticalDp = UiStylesKt.dpToPx(5.0f, view.getContext().getResources().getDisplayMetrics());
        int horizontalDp = UiStylesKt.dpToPx(16.0f, view.getContext().getResources().getDisplayMetrics());

        final int position = parent.getChildAdapterPosition(view);
        int itemViewType = parent.getAdapter().getItemViewType(position);
        final int count = parent.getAdapter().getItemCount() - 1;

        // Title rows get extra space above them
        if (itemViewType == 4) {
            outRect.top = UiStylesKt.dpToPx(15.0f, view.getContext().getResources().getDisplayMetrics());
            outRect.bottom = verticalDp;
        } else if (position != 0) {
            outRect.top = verticalDp;
            outRect.bottom = verticalDp;
        }

        // This runs after the other checks, so it overrides the bottom value; in a one-row list,
        // position 0 equals count 0, giving a top of 0 and a bottom of 20dp.
        if (position == count) {
            outRect.bottom = UiStylesKt.dpToPx(20.0f, view.getContext().getResources().getDisplayMetrics());
        }

        outRect.left = horizontalDp;
        outRect.right = horizontalDp;
    }
}
