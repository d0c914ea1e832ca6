/*
 * Transfer-state enum that Gson reads and writes.
 */
package com.torlanix.data.model.cytero.v2

import com.google.gson.annotations.SerializedName

/**
 * 轉贈狀態
 */
enum class TransferredStatus {
    @SerializedName("Transferred")
    Transferred, // 已轉讓

    @SerializedName("Received")
    Received, // 已接收

    /**
     * This constant has no annotation, so Gson falls back to the constant name NoTransfer.
     */
    NoTransfer; // 無轉讓
}
