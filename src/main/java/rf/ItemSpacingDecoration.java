package rf;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the reach-quantity grid: sale pages get the horizontal spacing at their sides and the
 * vertical spacing above and below; the last row gets the bottom spacing under it.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    public int horizontalSpacing;
    public int verticalSpacing;
    public int bottomSpacing;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        if (adapter.getItemViewType(position) == ReachQtyAdapter.SALE_PAGE) {
            outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing);
        }
        if (position == adapter.getItemCount() - 1) {
            outRect.bottom += bottomSpacing;
        }
    }
}
