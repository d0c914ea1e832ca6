/*
 * Item decoration that gives every list row the same side margins and bottom gap, read from
 * dimension resources on each call. Only the first row gets an extra top offset.
 */
package promotion.discount.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.DimenRes2;
import app.core.ShopApp;

public class ListSpacingDecoration extends RecyclerView.ItemDecoration {

    public int topOffset;

    public ListSpacingDecoration(int topOffset) {
        this.topOffset = topOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemBottomOffset = ShopApp.getResources().getDimensionPixelSize(DimenRes2.middle_space);
        int leftOffset = ShopApp.getResources().getDimensionPixelSize(DimenRes2.middle_margin_left);
        int rightOffset = ShopApp.getResources().getDimensionPixelSize(DimenRes2.middle_margin_right);
        // Only adapter position 0 gets topOffset. A view that is no longer in the adapter reports
        // NO_POSITION (-1) and so gets no top offset.
        int itemTopOffset = parent.getChildAdapterPosition(view) == 0 ? topOffset : 0;
        outRect.set(leftOffset, itemTopOffset, rightOffset, itemBottomOffset);
    }
}
