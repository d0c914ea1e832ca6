package app.salepage;

import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import app.rx.ErrorLoggingSubscriber;

/**
 * Hands the loaded REST sale page to the screen; a page that could not be loaded, or a failed
 * call, shows the screen's error dialog with the answer's code.
 */
public class ApiSalePageSubscriber extends ErrorLoggingSubscriber<SalePagePresenter.SalePageBundle> {

    private final SalePagePresenter presenter;

    public ApiSalePageSubscriber(SalePagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(SalePagePresenter.SalePageBundle bundle) {
        if (bundle == SalePagePresenter.SalePageBundle.EMPTY) {
            presenter.showSalePageId(null);
            return;
        }
        presenter.showSalePageData(new SalePageWrapper(bundle.salePageV2Info), bundle.layoutTitles, bundle.hotList, bundle.ixroRixItems);
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        presenter.showSalePageId(t.getMessage());
    }
}
