package app.salepage;

import com.torlanix.data.model.cms.model.data.CmsIxroRixItem;
import com.torlanix.data.model.salepagev2info.SalePageAdditionalInfo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

/**
 * Last step of the REST sale page load: the stock found by the stock step goes into the sale page,
 * and the staff board works of the sale page are added; a failed works call leaves that list empty.
 */
public class ApiAdditionalInfoMapper implements Function<SalePagePresenter.SalePageBundle, Publisher<SalePagePresenter.SalePageBundle>> {

    private final SalePagePresenter presenter;
    private final int shopId;
    private final String salePageId;

    public ApiAdditionalInfoMapper(SalePagePresenter presenter, int shopId, String salePageId) {
        this.presenter = presenter;
        this.shopId = shopId;
        this.salePageId = salePageId;
    }

    @Override
    public Publisher<SalePagePresenter.SalePageBundle> apply(SalePagePresenter.SalePageBundle bundle) {
        if (bundle == SalePagePresenter.SalePageBundle.EMPTY) {
            return Flowable.just(bundle);
        }
        if (bundle.salePageV2Info.getData().isShowStockQty() && !bundle.salePageV2Info.getData().getHasSKU()) {
            bundle.salePageV2Info.getData().setStockQty(bundle.stockQty);
        }
        bundle.additionalInfo = new SalePageAdditionalInfo();
        return ((IxroRixRepository) presenter.repository).fetchIxroRixList(shopId, salePageId)
                .onErrorReturnItem(new ArrayList<CmsIxroRixItem>())
                .map(items -> {
                    bundle.ixroRixItems = items;
                    return bundle;
                });
    }
}
