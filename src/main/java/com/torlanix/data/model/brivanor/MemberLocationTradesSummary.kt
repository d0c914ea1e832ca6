package com.torlanix.data.model.brivanor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The member's trades summary at a location; the app reads none of its fields.
 */
@Parcelize
class MemberLocationTradesSummary : Parcelable
