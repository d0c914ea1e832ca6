package com.torlanix.data.model.brivanor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * One condition for upgrading to a member tier: its type (TradesSum, OneDayTradesSum), amount,
 * and whether it is met tier by tier or upgrades directly.
 */
@Parcelize
class MemberUpgradeCondition(val Type: String?, val Value: BigDecimal, val UpgradeType: String?) : Parcelable
