/*
 * Maps a JSON progress state string to one of three constants by serialized name.
 */
package com.torlanix.data.model.invitecode

import com.google.gson.annotations.SerializedName

enum class Status {
    @SerializedName("Process")
    Process, // 進行中

    @SerializedName("Cancel")
    Cancel, // 未達到兌換條件而取消

    @SerializedName("Finish")
    Finish // 達到兌換條件而結束 (Finish)
}
