/*
 * Raises the SKU view's quantity by one on click up to the quantity layout's own maximum, and
 * shows a toast with that limit once it is reached.
 */
package app.sku.ui;

import android.view.View;

import app.core.StringResources;
import app.ui.radio.AppLogger;

public class QtyIncreaseListener implements View.OnClickListener {

    public final SkuView skuView;

    public QtyIncreaseListener(final SkuView skuView) {
        this.skuView = skuView;
    }

    @Override
    public void onClick(android.view.View view) {
        final int maxQty = this.skuView.qtyLayout.getMaxQty();
        if (this.skuView.qtyLayout.getQty() < maxQty) {
            this.skuView.qtyLayout.setQty(this.skuView.qtyLayout.getQty() + 1);
        } else {
            // The cap is inserted into the message as its format argument.
            final String errorMsg = this.skuView.getContext().getString(
                    StringResources.add_cart_supply_equals_max_quantity, maxQty);
            AppLogger.showToast(this.skuView.getContext(),
                    errorMsg);
        }
    }
}
