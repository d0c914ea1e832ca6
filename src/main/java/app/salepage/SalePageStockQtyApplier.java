/*
 * Adapts SalePagePresenter.applyStockQty to a BiFunction, so the stock step can combine the bundle
 * with the selling quantity list.
 */
package app.salepage;

import com.torlanix.data.model.salepage.SellingQty;

import java.util.ArrayList;

import io.reactivex.functions.BiFunction;

/**
 * Puts the selling quantity answer's stock into the REST bundle (SalePagePresenter.applyStockQty).
 */
public final class SalePageStockQtyApplier implements BiFunction<SalePagePresenter.SalePageBundle, ArrayList<SellingQty>, SalePagePresenter.SalePageBundle> {

    /**
     * The class holds no state, so this one shared instance can serve every load.
     */
    public static final SalePageStockQtyApplier INSTANCE = new SalePageStockQtyApplier();

    @Override
    public SalePagePresenter.SalePageBundle apply(SalePagePresenter.SalePageBundle bundle, ArrayList<SellingQty> sellingQty) throws Exception {
        return SalePagePresenter.applyStockQty(bundle, sellingQty);
    }
}
