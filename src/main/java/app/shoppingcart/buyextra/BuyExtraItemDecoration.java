/*
 * Spaces the horizontal sale-page cards. Every card gets a right gap of the small_space dimension,
 * and only the first card gets an extra 16dp left inset.
 */
package app.shoppingcart.buyextra;

import com.torlanix.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.FormatUtils;

public class BuyExtraItemDecoration extends RecyclerView.ItemDecoration {
    private final int rightOffset;
    private int leftOffset;

    BuyExtraItemDecoration(Context context) {
        Resources resources = context.getResources();
        this.rightOffset = resources.getDimensionPixelSize(R.dimen.small_space);
        // FormatUtils.dp converts density-independent units, so the left inset scales with screen
        // density while the right gap comes from resources.
        this.leftOffset = FormatUtils.dp(16);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view that is being removed can report NO_POSITION (-1), which is not 0, so it gets no
        // left inset.
        int position = parent.getChildAdapterPosition(view);

        // RecyclerView zeroes outRect before each call, so every card except the first keeps a
        // left offset of 0.
        if (position == 0) {
            outRect.left = leftOffset;
        }

        outRect.right = rightOffset;
    }
}
