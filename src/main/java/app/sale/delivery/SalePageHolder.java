/*
 * Wraps a SalePageWrapper for DeliveryOptionsBuilder and returns a shipping type's DisplayString
 * by its position in the shipping type list.
 */
package app.sale.delivery;

import com.torlanix.data.model.salepagev2info.SalePageWrapper;

public class SalePageHolder {
    public SalePageWrapper salePage;

    public SalePageHolder(SalePageWrapper salePage) {
        this.salePage = salePage;
    }

    /**
     * shippingIndex must be a valid position in getShippingTypeList(); populateOptions passes its
     * loop index.
     */
    public String getShippingTypeName(int shippingIndex) {
        return salePage.getShippingTypeList().get(shippingIndex).DisplayString;
    }
}
