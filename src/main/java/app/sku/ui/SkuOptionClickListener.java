/*
 * Handles a tap on one SKU option group: groups other than the first stay blocked until the first
 * group has a selection. An accepted tap marks the option with the tapped value's tag, then
 * re-resolves the selected SKU through propStore to refresh the price and the stock line.
 */
package app.sku.ui;

import android.view.View;

import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.ui.AutoPlaceView;

import app.core.StringResources;
import app.ui.radio.AppLogger;

public class SkuOptionClickListener implements View.OnClickListener {

    public final AutoPlaceView optionView;
    public final SkuView skuView;

    public SkuOptionClickListener(final SkuView skuView, AutoPlaceView optionView) {
        this.skuView = skuView;
        this.optionView = optionView;
    }

    @Override
    public void onClick(View justClickedView) {
        // Taps inside the first group itself are always accepted; any other group needs the first
        // group selected.
        boolean _firstPropIsNotInSelectedStatus = this.skuView.firstPropView != this.optionView && !this.skuView.firstPropView.isSelected();
        if (_firstPropIsNotInSelectedStatus) {
            //如果第一個屬性還沒被點選，點下其他的屬性，提示要先點選第一個屬性
            final String firstPropName = this.skuView.salePage.getMajorList().get(0).SKUList.get(0).Title;
            final String msg = this.skuView.getContext().getString(StringResources.sku_please_select_first_level, firstPropName);
            AppLogger.showToast(this.skuView.getContext(), msg);
        } else {
            // An already selected value is not set again, but the price and stock below are still
            // refreshed.
            if (!justClickedView.isSelected()) {
                String tag = justClickedView.getTag().toString();
                this.optionView.setPropName(tag);
                this.optionView.setClicked(true);
                this.optionView.selected = true;
                this.optionView.notifyChanged();
            }

            this.skuView.selectedProp = this.skuView.getSelectedProp();
            final int skuId = this.skuView.propStore.getSkuId(this.skuView.selectedProp);
            final SKUPropertySet propertySet = this.skuView.propStore.getPropertySet(skuId);
            // 只要不是購物金商品，就更新價格
            if (!this.skuView.salePage.isPointsPayProduct()) {
                this.skuView.priceView.priceHelper.setPrice(
                        propertySet.Price,
                        propertySet.SuggestPrice,
                        this.skuView.salePage.getPointsPayPairs());
            }

            // The stock line shows only when the sale page allows it and the SKU has stock above
            // 0; otherwise it is hidden.
            if (this.skuView.salePage.isShowStockQty() && propertySet.StockQty > 0) {
                this.skuView.stockQtyView.setVisibility(View.VISIBLE);
                this.skuView.stockQtyView
                        .setText(this.skuView.getContext().getString(
                                StringResources.product_stock_qty,
                                propertySet.StockQty));
            } else {
                this.skuView.stockQtyView.setVisibility(View.GONE);
            }
        }
    }
}
