package app.salepage;

import com.torlanix.data.model.salepagev2info.SalePageV2Info;

import io.reactivex.functions.BiFunction;

/**
 * First step of the REST sale page load: puts the sale page info into the bundle; an answer
 * without a sale page gives the shared EMPTY bundle, which the later steps pass on untouched.
 */
public class ApiSalePageCombiner implements BiFunction<SalePagePresenter.SalePageBundle, SalePageV2Info, SalePagePresenter.SalePageBundle> {

    private final SalePagePresenter presenter;

    public ApiSalePageCombiner(SalePagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public SalePagePresenter.SalePageBundle apply(SalePagePresenter.SalePageBundle bundle, SalePageV2Info info) {
        if (info == null || info.getData() == null) {
            return SalePagePresenter.SalePageBundle.EMPTY;
        }
        bundle.salePageV2Info = info;
        return bundle;
    }
}
