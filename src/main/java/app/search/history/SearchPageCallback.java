/*
 * Declares two no-argument hooks that mark the search page being shown or hidden.
 */
package app.search.history;

/**
 * 搜尋頁面的接口
 */
public interface SearchPageCallback {
    void onPageShow();
    void onPageHide();
}
