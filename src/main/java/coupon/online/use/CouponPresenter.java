/*
 * Calls the picker makes on its presenter: selection ids, recording a choice, loading cart data,
 * opening detail.
 */
package coupon.online.use;

import cytero.model.CyteRoSummary;

public interface CouponPresenter {

    long getSelectedCyteRoSlaveId();

    void setSelectedItem(CyteRoSummary coupon);

    void loadCartData();

    long getSelectedCyteRoId();

    void openCouponDetail(CyteRoSummary item);
}
