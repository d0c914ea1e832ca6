package wa

/** What a coupon ticket card shows: its texts and its button. */
data class CouponTicketInfo(
    val info: CouponTextInfo,
    val button: ButtonInfo,
)

/** The ticket's texts; a null text hides its row. */
data class CouponTextInfo(
    val textStyle: TextStyle,
    val couponTitleIconResource: CouponType,
    val couponTitleText: String?,
    val couponTagText: String?,
    val couponPriceText: String?,
    val couponNameText: String?,
    val couponSubtitleText: String?,
    val memberLevelText: String?,
    val actionText: String?,
    val couponImageUrlText: String?,
    val date: CouponDateInfo,
    val extraInfo: String? = null,
)

/** When the ticket's action (take, use, exchange) starts or ends. */
data class CouponDateInfo(
    val linkStartTimeMillis: Long?,
    val linkButtonActionType: ActionType?,
)

data class ButtonInfo(
    val buttonStyle: ButtonStyle,
    val buttonText: String?,
)

enum class ActionType { Take, Use, Exchange }

enum class ButtonStyle { Solid, Hollow, SolidDisable, Gone }

/** The ticket's type icon: a coupon, a gift or free shipping. */
enum class CouponType { Ticket, Gift, Trunk }

enum class TextStyle { Normal, Disable }
