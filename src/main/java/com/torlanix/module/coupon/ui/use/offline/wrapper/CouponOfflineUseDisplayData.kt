/*
 * Builds the text and metadata that the offline coupon-use screen renders, and carries it through
 * a Parcel. fromCoupon first derives a display type from the coupon's flags. Each later field
 * (discount title, subtitle, member-level hint, main title, custom type name) is then chosen by
 * that type. fromShopCoupon maps a shop coupon item to the ShopCoupon type and turns its end-date
 * text into epoch milliseconds. Both builders return the same class, whose writeToParcel and
 * DisplayDataParcelCreator share an ordered layout with a presence flag before the nullable
 * expiry.
 */
package com.torlanix.module.coupon.ui.use.offline.wrapper

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.torlanix.data.model.php.PhpCouponItem
import app.price.PriceFormatHelper
import com.torlanix.R
import coupon.repository.CouponRepository
import coupondescriber.CouponDescriber
import couponmodel.CouponModel
import coupontype.CouponDisplayType
import app.cytero.CyteRoUtil as CyteRoTextHelper
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Data for rendering UI.
 */
data class CouponOfflineUseDisplayData(
    val discountTitle: String?,
    val title: String?,
    val subTitle: String?,
    val couponType: CouponDisplayType,
    val couponTag: String,
    val memberLevelThreshold: String?,
    val couponExpireDate: Long?,
    val couponImageUrl: String?,
    val cyteRoCustomTypeName: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must mirror createFromParcel; couponTag and cyteRoCustomTypeName are read back
     * with !!, so they depend on their non-null types.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(discountTitle)
        dest.writeString(title)
        dest.writeString(subTitle)
        // Stored by name; on read, valueOf throws on a name that is not a CouponDisplayType
        // constant.
        dest.writeString(couponType.name)
        dest.writeString(couponTag)
        dest.writeString(memberLevelThreshold)
        // A flag of 0 means absent and 1 means a long follows; createFromParcel checks the same
        // flag before reading the long.
        if (couponExpireDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(couponExpireDate)
        }
        dest.writeString(couponImageUrl)
        dest.writeString(cyteRoCustomTypeName)
    }

    class DisplayDataParcelCreator : Parcelable.Creator<CouponOfflineUseDisplayData> {
        override fun createFromParcel(parcel: Parcel): CouponOfflineUseDisplayData {
            // Reads follow the write order exactly; a string written as null reads back as null,
            // which the nullable fields accept.
            return CouponOfflineUseDisplayData(
                discountTitle = parcel.readString(),
                title = parcel.readString(),
                subTitle = parcel.readString(),
                couponType = CouponDisplayType.valueOf(parcel.readString()!!),
                couponTag = parcel.readString()!!,
                memberLevelThreshold = parcel.readString(),
                couponExpireDate = if (parcel.readInt() == 0) null else parcel.readLong(),
                couponImageUrl = parcel.readString(),
                cyteRoCustomTypeName = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CouponOfflineUseDisplayData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * UI data model converter.
     */
    companion object {
        /**
         * Android's Parcel looks up the creator through this public static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CouponOfflineUseDisplayData> = DisplayDataParcelCreator()

        fun fromCoupon(
            coupon: CouponModel,
            context: Context
        ): CouponOfflineUseDisplayData {
            val couponDescriber = CouponDescriber(context)
            // The checks run in this order, so a coupon flagged as both e-coupon and gift is shown
            // as CyteRo.
            val couponType: CouponDisplayType = when {
                coupon.isCyteRo -> {
                    CouponDisplayType.CyteRo
                }
                coupon.isGift -> {
                    CouponDisplayType.Gift
                }
                // Checked after isGift, so a coupon flagged as both gift and custom is treated as
                // Gift.
                coupon.isCyteRoCustom -> {
                    CouponDisplayType.CyteRoCustom
                }
                else -> {
                    // A coupon with none of the three flags set gets no discount title, a
                    // describer subtitle and no member-level hint.
                    CouponDisplayType.Unknown
                }
            }
            val couponTitle = coupon.title
            val discountTitle = when (couponType) {
                CouponDisplayType.CyteRo -> {
                    CyteRoTextHelper.getDiscountText(context, coupon)
                }
                CouponDisplayType.Gift -> {
                    null
                }
                CouponDisplayType.CyteRoCustom -> {
                    // The custom type moves its title into the discount title slot; mainTitle
                    // below is blanked to match.
                    couponTitle
                }
                else -> {
                    null
                }
            }
            val couponSubTitle = when (couponType) {
                CouponDisplayType.Gift -> {
                    val hasThreshold = coupon.hasPriceThreshold
                    val couponThreshold = coupon.priceThreshold
                    // If the flag is set but priceThreshold is null, zero is formatted; for
                    // example, a threshold of 100 is formatted and inserted into the rule text.
                    if (hasThreshold) {
                        String.format(
                            context.getString(R.string.coupon_rule_price_threshold_unassigned),
                            PriceFormatHelper.newFormatter(couponThreshold ?: BigDecimal.ZERO).toString()
                        )
                    } else {
                        ""
                    }
                }
                CouponDisplayType.CyteRoCustom -> {
                    ""
                }
                else -> {
                    // CyteRo and Unknown types fall through to the describer for their subtitle.
                    couponDescriber.describe(coupon)
                }
            }
            val cyteRoMemberLevelThreshold = when (couponType) {
                CouponDisplayType.Gift, CouponDisplayType.CyteRoCustom -> {
                    val memberLevelHintStr = coupon.memberLevelHint
                    // An explicit hint wins over the enabled flag. An empty hint with the flag on
                    // gives the generic rule string, and with the flag off gives null.
                    when {
                        !memberLevelHintStr.isNullOrEmpty() -> {
                            memberLevelHintStr
                        }
                        coupon.isMemberLevelHintEnabled -> {
                            context.getString(R.string.coupon_rule_member_level_hint)
                        }
                        else -> {
                            null
                        }
                    }
                }
                else -> null
            }
            // Custom e-coupons show their title as the discount title instead.
            val mainTitle = if (couponType == CouponDisplayType.CyteRoCustom) {
                ""
            } else {
                couponTitle
            }
            val couponTag = CouponRepository.getCouponTagText(context, coupon)
            val couponImageUrl = coupon.imageUrl
            val couponExpireDate = coupon.expireDate.timeLong
            // The name is kept only for CyteRoCustom; other types, and a null name, become "" so
            // the non-null field can be parceled.
            val cyteRoCustomTypeName = if (couponType != CouponDisplayType.CyteRoCustom) {
                ""
            } else {
                coupon.cyteRoCustomTypeName ?: ""
            }
            return CouponOfflineUseDisplayData(
                discountTitle = discountTitle,
                title = mainTitle,
                subTitle = couponSubTitle,
                couponType = couponType,
                couponTag = couponTag,
                memberLevelThreshold = cyteRoMemberLevelThreshold,
                couponExpireDate = couponExpireDate,
                couponImageUrl = couponImageUrl,
                cyteRoCustomTypeName = cyteRoCustomTypeName
            )
        }

        fun fromShopCoupon(
            context: Context,
            shopCouponDetail: PhpCouponItem
        ): CouponOfflineUseDisplayData {
            val content = shopCouponDetail.content
            // The coupon name is used only when the content title is null; an empty title is kept
            // as is.
            val couponTitle = if (content.title != null) {
                content.title
            } else {
                shopCouponDetail.coupon.name
            }
            val couponImageUrl = content.uuid
            val couponType = CouponDisplayType.ShopCoupon
            val couponTag = context.getString(R.string.coupon_tag_offline)
            // A missing end date becomes "", which the parse below rejects, so the expiry ends up
            // null.
            val couponExpireDate = shopCouponDetail.end_date ?: ""
            // The pattern comes from a string resource and is parsed in the default locale; any
            // ParseException is turned into a null expiry instead of failing the screen.
            val couponExpireDateValue = try {
                SimpleDateFormat(
                    context.getString(R.string.date_format_yyyy_mm_dd_hh_mm_ss),
                    Locale.getDefault()
                ).parse(couponExpireDate)?.time
            } catch (ignored: ParseException) {
                null
            }
            // Shop coupons carry only title, tag, expiry and image; the other text fields are
            // null, and the custom type name is "" because that field is non-null.
            return CouponOfflineUseDisplayData(
                discountTitle = null,
                title = couponTitle,
                subTitle = null,
                couponType = couponType,
                couponTag = couponTag,
                memberLevelThreshold = null,
                couponExpireDate = couponExpireDateValue,
                couponImageUrl = couponImageUrl,
                cyteRoCustomTypeName = ""
            )
        }
    }
}
