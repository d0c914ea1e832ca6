/*
 * Maps a Gson icon address and exposes it with a scheme prefix, or null when none was sent.
 */
package com.torlanix.data.model.salepagev2info

import com.google.gson.annotations.SerializedName

data class ExtraInfo(
    @SerializedName("CustomIconUrl")
    val customIconUrl: String? = null,
) {
    val iconUrl: String?
        get() {
            return customIconUrl?.let {
                if (it.startsWith("https:") || it.startsWith("http:")) {
                    it
                } else {
                    "https:$it"
                }
            }
        }
}
