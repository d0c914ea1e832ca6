package app.coupon.detail.ui

import k0.a.r

/**
 * Builds an r on each invoke. This object keeps no instance between calls.
 */
object CoroutineScopeFactory : () -> r {
    override fun invoke(): r = x.a.a.a.u0.m.l1.a.c(null, 1, null)
}
