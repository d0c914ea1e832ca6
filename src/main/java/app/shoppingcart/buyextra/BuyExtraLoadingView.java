/*
 * Callbacks that result listeners use to end the loading state once usable data arrives.
 */
package app.shoppingcart.buyextra;

public interface BuyExtraLoadingView {

    void onDataLoaded();

    void hideLoading();

}
