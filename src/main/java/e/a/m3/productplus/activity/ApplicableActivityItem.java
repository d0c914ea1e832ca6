/*
 * Wraps one applicable-activity detail model as a sale-page item; the model is fixed at
 * construction, while the selected flag stays open for callers to change.
 */
package e.a.m3.productplus.activity;

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

import app.salepage.SalePageItem;

public class ApplicableActivityItem implements SalePageItem {

    public boolean selected;

    public final ProductApplicableActivityDetailModel detailModel;

    public ApplicableActivityItem(ProductApplicableActivityDetailModel detailModel) {
        this.detailModel = detailModel;
    }
}
