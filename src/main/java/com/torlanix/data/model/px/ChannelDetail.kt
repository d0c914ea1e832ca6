package com.torlanix.data.model.px

import com.google.gson.annotations.SerializedName

/**
 * One channel of a retail store: the custom page that shows it.
 */
class ChannelDetail(
    @SerializedName("PageCode")
    val pageCode: String? = null,
)
