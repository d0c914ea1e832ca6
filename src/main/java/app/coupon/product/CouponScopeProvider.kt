/*
 * Each call returns a new Job, for use as a lazy initializer.
 */
package app.coupon.product

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

object CouponScopeProvider : () -> CompletableJob {
    override fun invoke(): CompletableJob {
        return Job()
    }
}
