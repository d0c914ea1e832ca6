package com.torlanix.data.model.brivanor

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

import kotlinx.parcelize.Parcelize

/**
 * StickerPointInfo
 *
 * @property stickerPoint not null means sticker card and sticker point info was received
 * @property shouldShowStickerPoint not null means feature toggle received
 */
@Parcelize
data class StickerPointInfo(
    @SerializedName("StickerPoint") val stickerPoint: BigDecimal?,
    @SerializedName("IsShowStickerPointInfo") val shouldShowStickerPoint: Boolean?
) : Parcelable
