/*
 * Lowers the SKU view's quantity by one on click, never below 1.
 */
package app.sku.ui;

import android.view.View;

public class QtyDecreaseListener implements View.OnClickListener {

    public final SkuView skuView;

    public QtyDecreaseListener(final SkuView skuView) {
        this.skuView = skuView;
    }

    @Override
    public void onClick(android.view.View view) {
        if (this.skuView.qtyLayout.getQty() > 1) {
            this.skuView.qtyLayout.setQty(this.skuView.qtyLayout.getQty() - 1);
        }
    }
}
