/*
 * Ends the BFF sale page load. A holder with sale page info goes to presenter.showSalePageData,
 * while a holder without it, or an error, goes to presenter.showSalePageId.
 */
package app.salepage;

import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import java.util.ArrayList;

import app.rx.ErrorLoggingSubscriber;

/**
 * Hands the BFF sale page to the screen; a failed load shows the screen's error dialog with the
 * GraphQL error code (IxroRixRepository.toException).
 */
public class BffSalePageSubscriber extends ErrorLoggingSubscriber<SalePageDataHolder> {

    private final SalePagePresenter presenter;

    public BffSalePageSubscriber(SalePagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(SalePageDataHolder holder) {
        // Missing info or data counts as no page, so showSalePageId gets null instead of a
        // message.
        if (holder.getSalePageV2Info() == null || holder.getSalePageV2Info().getData() == null) {
            presenter.showSalePageId(null);
            return;
        }
        // Null titles become an empty list, so showSalePageData gets a non-null list.
        ArrayList<String> titles = holder.getLayoutTemplateDataList() != null ? holder.getLayoutTemplateDataList() : new ArrayList<>();
        presenter.showSalePageData(new SalePageWrapper(holder.getSalePageV2Info()), titles, holder.getSalePageHotList(), holder.getIxroRixRelatedWorks());
    }

    @Override
    public void onError(Throwable t) {
        // The base handling runs first, then the message, which may be null, is passed on.
        super.onError(t);
        presenter.showSalePageId(t.getMessage());
    }
}
