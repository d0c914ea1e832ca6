/*
 * Error handler for a paged data source. It logs the throwable, and when
 * PagedDataSource.shouldResetPage allows it, copies lastPage into currentPage and asks the
 * callback to refresh. Both modes do this work; mode 0 also reads the throwable's message without
 * using it.
 */
package unnamed;

import app.util.Logger;
import app.sidebar2.PagedDataSource;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorConsumer<T> implements Consumer {
    public final int mode;
    public final Object dataSource;
    public final Object listener;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                Throwable throwable = (Throwable) obj;
                // A null throwable stops here with a NullPointerException before anything is
                // logged.
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                Logger.companion.getInstance().logException(throwable);
                // The page is rolled back before refresh is called, so the refresh sees the
                // restored value. For example, currentPage 4 with lastPage 3 becomes 3 and 3
                // before refresh runs.
                if (PagedDataSource.shouldResetPage((PagedDataSource) this.dataSource)) {
                    PagedDataSource pagedDataSource = (PagedDataSource) this.dataSource;
                    pagedDataSource.currentPage = pagedDataSource.lastPage;
                    ((PagedDataSource.Callback) this.listener).refresh();
                    return;
                }
                return;
            }
            throw null;
        }
        Throwable throwable = (Throwable) obj;
        Intrinsics.checkNotNullParameter(throwable, "it");
        throwable.getMessage();
        Logger.companion.getInstance().logException(throwable);
        if (PagedDataSource.shouldResetPage((PagedDataSource) this.dataSource)) {
            PagedDataSource pagedDataSource = (PagedDataSource) this.dataSource;
            pagedDataSource.currentPage = pagedDataSource.lastPage;
            ((PagedDataSource.Callback) this.listener).refresh();
        }
    }

    public ErrorConsumer(int mode, Object dataSource, Object listener) {
        this.mode = mode;
        this.dataSource = dataSource;
        this.listener = listener;
    }
}
