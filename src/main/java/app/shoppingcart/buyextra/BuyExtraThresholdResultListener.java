/*
 * Writes each API result into the threshold presenter. When data loaded, it signals the loading
 * view and binds the layout with the presenter's current difference amount.
 */
package app.shoppingcart.buyextra;

import com.torlanix.data.model.shoppingcart.buyextra.BuyExtraData;

public class BuyExtraThresholdResultListener implements BuyExtraPresenter.BuyExtraResultListener {
    private final BuyExtraThresholdPresenter presenter;

    public BuyExtraThresholdResultListener(BuyExtraThresholdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBuyExtraResult(BuyExtraData data, boolean isDataLoaded) {
        presenter.data = data;
        presenter.isDataLoaded = isDataLoaded;

        if (isDataLoaded) {
            // Uses onDataLoaded, unlike the plain listener's hideLoading. loadingView must be
            // non-null whenever data loads.
            presenter.loadingView.onDataLoaded();
            if (presenter.layout != null) {
                presenter.layout.bindData(presenter.data, presenter.differenceAmount);
            }
        }
    }
}
