/*
 * Forwards each vertical scroll delta of the product RecyclerView to the fragment's callback.
 */
package e.a.m3.productplus.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ProductScrollListener extends RecyclerView.OnScrollListener {

    public final ProductSecondScreenFragment fragment;

    public ProductScrollListener(ProductSecondScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The fragment's callback must be set before the list can scroll, since it is dereferenced
        // on every scroll event.
        fragment.callback.onScrollChanged(dy);
    }
}
