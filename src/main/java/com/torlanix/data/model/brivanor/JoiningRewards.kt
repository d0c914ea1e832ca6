package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/**
 * 歡迎禮
 */
data class JoiningRewards(
    @SerializedName(value = "CyteRo")
    val cyteRoList: List<CyteRo>?
)
