/*
 * Classifies CyteRo entries by type string, checks an app register time against an entry's period,
 * and formats discount texts and dates for display. Type checks lower-case with Locale.ROOT, so
 * they ignore letter case whatever the device locale. A null type throws.
 */
package app.cytero;

import android.content.Context;

import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.cytero.IECoupon;
import com.torlanix.R;

import app.core.StringResources;
import app.price.FormattedPrice;
import app.price.PriceFormatHelper;
import app.util.LocaleManager;
import app.util.date.DateRangeUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Locale;

public class CyteRoUtil {
    public static boolean isFirstDownloadType(String cyteroType){
        return cyteroType.toLowerCase(Locale.ROOT).equals("firstdownload");
    }

    /**
     * Accepts exactly three types: drawout, opencard and birthday.
     */
    public static boolean isDrawOutOrCardType(String cyteroType){
        return cyteroType.toLowerCase(Locale.ROOT).equals("drawout") || cyteroType.toLowerCase(Locale.ROOT).equals("opencard") || cyteroType.toLowerCase(Locale.ROOT).equals("birthday");
    }

    /**
     * Both bounds are inclusive, so a register time equal to the start or the end counts as inside
     * the period.
     */
    public static boolean isInValidPeriod(long appRegisterTimestamp, CyteRoDetail cyteroDetail){
        long start = cyteroDetail.StartDateTime.getTimeLong();
        long end = cyteroDetail.EndDateTime.getTimeLong();
        return (appRegisterTimestamp >= start && appRegisterTimestamp <= end);
    }

    public static boolean isByPercent(String discountTypeDef){
        return "bypercent".equalsIgnoreCase(discountTypeDef);
    }

    public static boolean isGiftType(String typeDef) {
        return "gift".equalsIgnoreCase(typeDef);
    }

    /**
     * For a bypercent coupon, the max discount limit is formatted as a price without its symbol.
     * Otherwise the limit times 100 fills common_percent. DecimalFormat rounds half-even, so 0.125
     * gives "12".
     */
    public static String getDiscountText(Context context, IECoupon coupon) {
        String discountText;
        if (coupon.getDiscountTypeDef() != null && CyteRoUtil.isByPercent(coupon.getDiscountTypeDef())) {
            FormattedPrice formattedPrice = PriceFormatHelper.newFormatter(coupon.getCyteRoMaxDiscountLimit());
            formattedPrice.hideSymbol = true;
            discountText = formattedPrice.toString();
        } else {
            discountText = context.getString(
                    StringResources.common_percent,
                    new DecimalFormat("0")
                            .format(coupon.getCyteRoMaxDiscountLimit().multiply(BigDecimal.valueOf(100)))
            );
        }
        return discountText;
    }

    /**
     * toBigInteger drops fractions. For zh, 0.855 gives 85. For other languages, 100 minus 85.5
     * gives 14.
     */
    public static String getPercentText(Context context, double discountPercent) {
        String discountPercentText;

        if (LocaleManager.getLanguageCode(context).equals("zh")) {
            // 0.85 -> "85", 0.6 -> "6"
            BigInteger checkDiscountPercent = BigDecimal.valueOf(discountPercent).multiply(BigDecimal.valueOf(100)).toBigInteger();
            //String replace 0 不安全
            discountPercentText = String.valueOf(checkDiscountPercent).replace("0", "");
        } else {
            // 0.85 -> "15", 0.6 -> "40"
            discountPercentText = String.valueOf(BigDecimal.valueOf(100).subtract(BigDecimal.valueOf(discountPercent).multiply(BigDecimal.valueOf(100))).toBigInteger());
        }

        return discountPercentText;
    }

    /**
     * For bypercent, the percent text fills shop_home_cytero_discount. Other types show the
     * discount price without its currency symbol.
     */
    public static String getDiscountLabel(Context context, IECoupon coupon) {
        String discountText;
        if (coupon.getDiscountTypeDef() != null && CyteRoUtil.isByPercent(coupon.getDiscountTypeDef())) {
            discountText = context.getString(
                    StringResources.shop_home_cytero_discount,
                    CyteRoUtil.getPercentText(context, coupon.getDiscountPercent())
            );
        } else {
            FormattedPrice formattedPrice = PriceFormatHelper.newFormatter(coupon.getDiscountPrice());
            formattedPrice.hideSymbol = true;
            discountText = formattedPrice.toString();
        }
        return discountText;
    }

    /**
     * Formats the date with the pattern from the date_format_yyyy_mm_dd resource.
     */
    public static String formatDate(Context context, Date date) {
        return DateRangeUtils.format(date.getTime(),
                context.getString(R.string.date_format_yyyy_mm_dd));
    }
}
