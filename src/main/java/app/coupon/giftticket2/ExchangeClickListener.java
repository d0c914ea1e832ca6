package app.coupon.giftticket2;

import cytero.model.CyteRoItem;

/**
 * Told when the member taps a card's exchange button to exchange points for the coupon.
 */
public interface ExchangeClickListener {
    void onExchangeClick(CyteRoItem coupon);
}
