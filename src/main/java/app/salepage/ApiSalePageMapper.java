package app.salepage;

import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.retrofit.TorlaNixApiClient;

import java.util.ArrayList;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

/**
 * Second step of the REST sale page load: the titles of the shop's sale page ad template
 * ("SpItemAd", the template the BFF extra query names). A failed template call gives no titles
 * rather than failing the page.
 */
public class ApiSalePageMapper implements Function<SalePagePresenter.SalePageBundle, Publisher<SalePagePresenter.SalePageBundle>> {

    private final SalePagePresenter presenter;
    private final int shopId;

    public ApiSalePageMapper(SalePagePresenter presenter, int shopId) {
        this.presenter = presenter;
        this.shopId = shopId;
    }

    @Override
    public Publisher<SalePagePresenter.SalePageBundle> apply(SalePagePresenter.SalePageBundle bundle) {
        if (bundle == SalePagePresenter.SalePageBundle.EMPTY) {
            return Flowable.just(bundle);
        }
        return TorlaNixApiClient.getLayoutTemplate(shopId, "SpItemAd")
                .onErrorReturnItem(new ArrayList<LayoutTemplateData>())
                .map(layoutList -> {
                    bundle.layoutTitles = SalePagePresenter.getLayoutTitle(presenter, layoutList);
                    return bundle;
                });
    }
}
