/*
 * Item data for a coupon that does not apply, holding just its summary.
 */
package coupon.online.item.model

import cytero.model.CyteRoSummary

class CouponUnmatchItemData(coupon: CyteRoSummary) : CouponItem(coupon)
