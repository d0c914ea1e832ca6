/*
 * Gives every list row 16dp side insets and vertical spacing by type. Title rows (type 0) get 15dp
 * above and 5dp below. Other rows get 5dp above and below, except the first row, which gets none.
 * The last row gets 20dp below.
 */
package coupon.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.UiStylesKt;

public class CouponListItemDecoration extends RecyclerView.ItemDecoration {
  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    final int dividerSpaceInEm = UiStylesKt.dpToPx(5f, view.getContext().getResources().getDisplayMetrics());
    final int horizontalSpaceInEm = UiStylesKt.dpToPx(16f, view.getContext().getResources().getDisplayMetrics());
    final int itemPosition = parent.getChildAdapterPosition(view);
    final int itemViewType = parent.getAdapter().getItemViewType(itemPosition);
    final int itemCount = parent.getAdapter().getItemCount() - 1;

    if (itemViewType == 0) {
      outRect.top = UiStylesKt.dpToPx(15f, view.getContext().getResources().getDisplayMetrics());
      outRect.bottom = dividerSpaceInEm;
    } else {
      if (itemPosition != 0) {
        outRect.top = dividerSpaceInEm;
        outRect.bottom = dividerSpaceInEm;
      }
    }

    // This check comes last, so it overrides any earlier bottom value; for example, with 8 items,
    // position 7 gets 20dp below.
    if (itemPosition == itemCount) {
      outRect.bottom = UiStylesKt.dpToPx(20f, view.getContext().getResources().getDisplayMetrics());
    }

    outRect.left = horizontalSpaceInEm;
    outRect.right = horizontalSpaceInEm;
  }
}
