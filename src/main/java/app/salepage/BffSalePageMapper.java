package app.salepage;

import com.torlanix.data.model.cms.model.data.CmsIxroRixItem;

import java.util.ArrayList;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

/**
 * Adds the staff board works of the sale page to the BFF sale page data; a failed works call
 * leaves that list empty rather than failing the page.
 */
public class BffSalePageMapper implements Function<SalePageDataHolder, Publisher<SalePageDataHolder>> {

    private final SalePagePresenter presenter;
    private final int shopId;
    private final String salePageId;

    public BffSalePageMapper(SalePagePresenter presenter, int shopId, String salePageId) {
        this.presenter = presenter;
        this.shopId = shopId;
        this.salePageId = salePageId;
    }

    @Override
    public Publisher<SalePageDataHolder> apply(SalePageDataHolder holder) {
        return ((IxroRixRepository) presenter.repository).fetchIxroRixList(shopId, salePageId)
                .onErrorReturnItem(new ArrayList<CmsIxroRixItem>())
                .map(items -> {
                    holder.setIxroRixRelatedWorks(items);
                    return holder;
                });
    }
}
