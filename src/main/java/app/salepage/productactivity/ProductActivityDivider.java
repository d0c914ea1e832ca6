/*
 * Draws a horizontal divider of dividerHeight between the rows of the activity list in the
 * RecyclerView.
 */
package app.salepage.productactivity;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.string.FormatUtils;

public class ProductActivityDivider extends RecyclerView.ItemDecoration {
    public final ProductActivityView activityView;

    public ProductActivityDivider(ProductActivityView activityView) {
        this.activityView = activityView;
    }

    public Drawable divider = new ColorDrawable(0xfff0f0f0);
    public int dividerHeight = FormatUtils.dpToPx(1.0F);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the first included, gets dividerHeight of space above it. The line for a row
        // is drawn into the gap above the next row.
        outRect.set(0, this.dividerHeight, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // Stops one short of the last child, so n children get n - 1 lines. For example, three
        // children get lines under the first two, and zero or one child get none.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Starts below the child's bottom margin, which is where the next item's top offset
            // begins.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + this.dividerHeight;
            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(c);
        }
    }

}
