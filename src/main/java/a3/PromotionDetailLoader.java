package a3;

import c5.EndlessScrollListener;

/**
 * A screen that pages a promotion's sale pages in as its list is scrolled, and that hears when
 * the cart changed under it.
 */
public interface PromotionDetailLoader extends EndlessScrollListener.OnLoadMoreListener {

    /** Loads the next page of the promotion's sale pages. */
    void loadPromotionDetail();

    /** The cart changed; the next visit asks for it again. */
    void onCartRefresh();

    @Override
    default void loadNextPage() {
        loadPromotionDetail();
    }
}
