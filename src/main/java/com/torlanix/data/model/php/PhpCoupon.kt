package com.torlanix.data.model.php

import com.google.gson.annotations.SerializedName

/**
 * The coupon of a shop coupon entry; its kind tells, for example, a first-download coupon. The
 * member's take and use status come with it when a member asks.
 */
class PhpCoupon(
    val kind: String = "",
    val name: String = "",
    val description: String? = null,
    val use_start_date: String = "",
    val use_end_date: String = "",
    val store: String? = null,
    val remark: String? = null,
    val count_limit: Int = 0,
    val usage_limit: Int = 0,
    val type_id: Int = 0,
    val serial_number_origin_type: String? = null,
    var user_take_status: Boolean = false,
    val user_usage_status: Boolean = false,
    val user_coupon_id: Long? = null,
    val type: String = "",
    @SerializedName("is_enabled") val isEnabled: Boolean = false,
)
