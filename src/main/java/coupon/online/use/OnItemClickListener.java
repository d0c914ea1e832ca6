package coupon.online.use;

import cytero.model.CyteRoSummary;

/**
 * What the picker's rows report: a coupon (null for the "no coupon" row) chosen at a position, its
 * products asked for, or an unmatched coupon tapped.
 */
public interface OnItemClickListener {

    void onUseItemClickListener(CyteRoSummary coupon, int position);

    void onUseItemGoToProductListener(CyteRoSummary coupon);

    void onItemClick(CyteRoSummary coupon);
}
