package com.torlanix.data.model.brivanor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * One condition for renewing a member tier: its type (TradesSum, OneDayTradesSum) and amount.
 */
@Parcelize
class MemberRenewCondition(val Type: String?, val Value: BigDecimal) : Parcelable
