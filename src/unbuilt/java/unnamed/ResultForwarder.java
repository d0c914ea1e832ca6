/*
 * Passes a clicked coupon item on to the listener of a CouponProductViewHolder. Each of the
 * variants 0 to 5 runs the same steps: read the holder's listener at click time, skip when it is
 * null, check that the item is not null and call onCouponAction. The variant number therefore
 * changes nothing about the result, except that a value outside 0 to 5 throws.
 */
package unnamed;

import cytero.model.CyteRoItem;
import app.coupon.giftticket2.CouponClickListener;
import app.coupon.product.CouponProductAdapter;
import app.core.module.coupon.ui.product.holder.CouponProductViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ResultForwarder implements CouponClickListener {
    // Picks which merged handler runs; all of them forward to the holder's listener.
    public final int variant;
    /**
     * Must be a CouponProductViewHolder. Its listener field is read on every click, so a listener
     * set or cleared later takes effect.
     */
    public final Object owner;

    public ResultForwarder(int n, Object object) {
        this.variant = n;
        this.owner = object;
    }

    @Override
    public final void onCouponClick(CyteRoItem item) {
        int n = this.variant;
        CouponProductAdapter.Listener listener;
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    if (n != 3) {
                        if (n != 4) {
                            if (n != 5) {
                                // Variants outside 0 to 5 raise a NullPointerException.
                                throw null;
                            }
                            if ((listener = ((CouponProductViewHolder)this.owner).listener) != null) {
                                // The item null check runs only when a listener exists; with no
                                // listener a null item passes silently.
                                Intrinsics.checkNotNullExpressionValue(item, "it");
                                listener.onCouponAction(item);
                            }
                        } else if ((listener = ((CouponProductViewHolder)this.owner).listener) != null) {
                            Intrinsics.checkNotNullExpressionValue(item, "it");
                            listener.onCouponAction(item);
                        }
                    } else if ((listener = ((CouponProductViewHolder)this.owner).listener) != null) {
                        Intrinsics.checkNotNullExpressionValue(item, "it");
                        listener.onCouponAction(item);
                    }
                } else if ((listener = ((CouponProductViewHolder)this.owner).listener) != null) {
                    Intrinsics.checkNotNullExpressionValue(item, "it");
                    listener.onCouponAction(item);
                }
            } else if ((listener = ((CouponProductViewHolder)this.owner).listener) != null) {
                Intrinsics.checkNotNullExpressionValue(item, "it");
                listener.onCouponAction(item);
            }
        } else if ((listener = ((CouponProductViewHolder)this.owner).listener) != null) {
            Intrinsics.checkNotNullExpressionValue(item, "it");
            listener.onCouponAction(item);
        }
    }
}
