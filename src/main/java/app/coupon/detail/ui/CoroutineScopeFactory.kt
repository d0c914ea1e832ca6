package app.coupon.detail.ui

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/**
 * Builds a CompletableJob on each invoke. This object keeps no instance between calls.
 */
object CoroutineScopeFactory : () -> CompletableJob {
    override fun invoke(): CompletableJob = SupervisorJob()
}
