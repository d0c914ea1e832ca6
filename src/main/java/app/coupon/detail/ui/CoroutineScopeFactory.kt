package app.coupon.detail.ui

import kotlinx.coroutines.CompletableJob as r
import kotlinx.coroutines.SupervisorJob

/**
 * Builds an r on each invoke. This object keeps no instance between calls.
 */
object CoroutineScopeFactory : () -> r {
    override fun invoke(): r = SupervisorJob()
}
