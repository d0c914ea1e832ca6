/*
 * Sets each row's outer offsets from margins that the adapter keeps per position, but only when
 * the adapter is a VerifyCodeConsumer. With any other adapter, or for a view with no adapter
 * position, the offsets are left unset.
 */
package app.main.product;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.salepage.VerifyCodeConsumer;

/**
 * Gives each row the left, top and right margins its item was added with.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // A view being removed or not yet laid out reports NO_POSITION, which cannot be used to
        // look up margins.
        if (position == RecyclerView.NO_POSITION || !(adapter instanceof VerifyCodeConsumer)) {
            return;
        }
        int[] margin = ((VerifyCodeConsumer) adapter).margins.get(position);
        // The array is read as left, top, right, and the bottom is always 0; e.g. {16, 8, 16}
        // gives 16px at the sides and 8px above the row.
        outRect.set(margin[0], margin[1], margin[2], 0);
    }
}
