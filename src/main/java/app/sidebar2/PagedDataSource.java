package app.sidebar2;

/**
 * The page counters of a paged list: the page being asked for and the last page that loaded.
 * After a failed load {@code unnamed.ErrorConsumer} moves the current page back to the last one
 * and asks the callback to load again.
 */
public class PagedDataSource {
    public int currentPage;
    public int lastPage;

    /** A page is reset only when the failed request asked for a page other than the last loaded one. */
    public static boolean shouldResetPage(PagedDataSource dataSource) {
        return dataSource.currentPage != dataSource.lastPage;
    }

    public interface Callback {
        void refresh();
    }
}
