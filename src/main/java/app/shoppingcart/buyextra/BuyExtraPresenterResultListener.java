/*
 * Writes each API result into a BuyExtraPresenterImpl and updates its views only when usable data
 * arrived.
 */
package app.shoppingcart.buyextra;

import com.torlanix.data.model.shoppingcart.buyextra.BuyExtraData;

/**
 * Result listener for subscriber to pass API result back to presenter.
 */
public class BuyExtraPresenterResultListener implements BuyExtraPresenter.BuyExtraResultListener {
    private final BuyExtraPresenterImpl presenter;

    public BuyExtraPresenterResultListener(BuyExtraPresenterImpl presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onBuyExtraResult(BuyExtraData data, boolean loaded) {
        presenter.data = data;
        presenter.isDataLoaded = loaded;
        // When nothing loaded, data becomes null but the loading view and layout are left
        // untouched. When data did load, loadingView must be non-null, and the layout is bound
        // only if it is already attached.
        if (loaded) {
            presenter.loadingView.hideLoading();
            if (presenter.layout != null) {
                presenter.layout.bindData(presenter.data);
            }
        }
    }
}
