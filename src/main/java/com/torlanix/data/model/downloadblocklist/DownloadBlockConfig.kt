/*
 * Holds the string list under the JSON urls key, which may be null.
 */
package com.torlanix.data.model.downloadblocklist

import com.google.gson.annotations.SerializedName

data class DownloadBlockConfig(
    @SerializedName("urls")
    val urls: List<String>?
)
