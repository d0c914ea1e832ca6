/*
 * Forwards both RecyclerView scroll callbacks, with their arguments unchanged, to the wrapped
 * listener; the wrapper adds no behaviour of its own.
 */
package app.ui.scroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands a list's scroll events on to the listener it wraps.
 */
public class ScrollListenerWrapper extends RecyclerView.OnScrollListener {

    /**
     * Must not be null, since each callback calls it without a check.
     */
    public final RecyclerView.OnScrollListener listener;

    public ScrollListenerWrapper(RecyclerView.OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        listener.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        listener.onScrolled(recyclerView, dx, dy);
    }
}
