/*
 * Finishes a coupon collect once the member's status lookup returns. It copies any non-null use
 * start and end times onto the listed coupon, then hands the message back to the presenter's
 * collect subscriber, which redraws the list. A failed lookup is logged and finishes the same way.
 */
package coupon.list;

import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList;

import coupon.list.item.CouponItemWithFlags;

import app.rx.ErrorLoggingSubscriber;

public class CollectCouponSubscriber extends ErrorLoggingSubscriber<CyteRoMemberCyteRoStatusList> {
    public final CouponListPresenterImpl.CollectSubscriber parent;
    public final CouponItemWithFlags couponItem;
    public final String msg;
    public CollectCouponSubscriber(CouponListPresenterImpl.CollectSubscriber parent, CouponItemWithFlags couponItem, String msg) {
        this.parent = parent;
        this.couponItem = couponItem;
        this.msg = msg;
    }
    /**
     * Only non-null times replace the coupon's dates, so a field the response leaves null keeps
     * its listed value.
     */
    @Override public void onNext(CyteRoMemberCyteRoStatusList estatus) {
        if (estatus.UsingEndDateTime != null) {
            couponItem.coupon.useEndDateTime = estatus.UsingEndDateTime;
        }
        if (estatus.UsingStartDateTime != null) {
            couponItem.coupon.useStartDateTime = estatus.UsingStartDateTime;
        }
        parent.onCollectSuccess(msg, parent.couponId);
    }
    /**
     * A lookup failure does not undo the collect: after logging, the list is redrawn and the
     * message is shown exactly as on success.
     */
    @Override public void onError(Throwable error) {
        util.StringUtils.logError(error);
        parent.onCollectSuccess(msg, parent.couponId);
    }
}
