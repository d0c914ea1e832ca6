package com.torlanix.data.model.brivanor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/** The member's trades summed up, which the tier conditions are measured against. */
@Parcelize
class MemberDailySummary(val TradesSum: BigDecimal) : Parcelable
