/*
 * Adds spacing around RecyclerView items according to their view type. Types 6 and 13 get gaps
 * from LayoutSpanHelper's position in the row, type 14 gets them from SectionSpanHelper, and every
 * other type gets no offset. Outer edges get 10dp and each side facing a neighbour gets 5dp, so
 * two adjacent items leave 10dp between them, the same as the outer margin. The bottom offset is
 * always zero.
 */
package app.cms.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.string.FormatUtils;
import app.shop.layout.LayoutSpanHelper;
import app.shop.layout.SectionSpanHelper;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public LayoutSpanHelper layoutHelper;
    public SectionSpanHelper sectionHelper;

    public SpacingItemDecoration() {
        layoutHelper = new LayoutSpanHelper();
        sectionHelper = new SectionSpanHelper();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int viewType = parent.getChildViewHolder(view).getItemViewType();
        int childPosition = parent.getChildAdapterPosition(view);

        int leftPadding = 0, rightPadding = 0, topPadding = 0;
        // These are converted on every call, so the values follow the current display density.
        int doublePadding = FormatUtils.dpToPx(10);
        int singlePadding = FormatUtils.dpToPx(5);

        // offsets depend on the item's span position within its row
        switch (viewType) {
            case 6:
            case 13: {
                // Two-column layout: ordinal 0 gets 10dp left and 5dp right, ordinal 1 gets 5dp
                // left and 10dp right, and both get a 10dp top. Any other span type gets only the
                // 10dp top gap.
                switch (layoutHelper.getSpanType(childPosition).ordinal()) {
                    case 0: {
                        leftPadding = doublePadding;
                        topPadding = doublePadding;
                        rightPadding = singlePadding;
                        break;
                    }
                    case 1: {
                        leftPadding = singlePadding;
                        topPadding = doublePadding;
                        rightPadding = doublePadding;
                        break;
                    }
                    default: {
                        topPadding = doublePadding;
                    }
                }
                break;
            }
            case 14: {
                // Three-column layout with no top gap: left and right are 10/5, 5/5 and 5/10dp, so
                // every inner gap adds up to 10dp. Other ordinals leave all offsets at zero.
                switch (sectionHelper.getSpanType(childPosition).ordinal()) {
                    case 0: {
                        leftPadding = doublePadding;
                        rightPadding = singlePadding;
                        break;
                    }
                    case 1: {
                        leftPadding = singlePadding;
                        rightPadding = singlePadding;
                        break;
                    }
                    case 2: {
                        leftPadding = singlePadding;
                        rightPadding = doublePadding;
                        break;
                    }
                }
                break;
            }
        }

        outRect.set(leftPadding, topPadding, rightPadding, 0);
    }
}
