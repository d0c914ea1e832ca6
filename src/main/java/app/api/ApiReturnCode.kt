package app.api

/**
 * The return codes of the shop's web API that the app acts on; the answer carries the name
 * ("API0001" is success).
 */
enum class ApiReturnCode {
    /** Keeps ordinal 0, as the first commit's callers read API0001 at ordinal 1 and API0002 at 2. */
    Unknown,
    API0001,
    API0002,
    API0003,
    API0004,
    API0009,
    API2001,
    API2002,
    API5101,
    API5109,
    API5110,
    Success_CorrectPrice,
    Failure_SystemError,
    Failure_InvalidParam,
    Failure_WithMessage,
    Failure_InstallmentError,
    Failure_PeriodError,
    Failure_ApigatewayRejectToPayment,
    Failure_CheckoutMessage,
    SHOPPING_CART_REQUIRE_LOGIN,
    SHOPPING_CART_EMPTY_CART,
    SHOPPING_CART_REQUEST_FAILED,
    SHOPPING_CART_SHOW_DIALOG,
    SHOPPING_CART_SHOW_DIALOG_1,
    SHOPPING_CART_SHOW_DIALOG_USE_RETAIL_CHECKOUT,
    SHOPPING_CART_RETAIL_NOT_IN_SAME_CART,
    SHOPPING_CART_NOT_SUPPORT_LOCATION,
    SHOPPING_CART_DIFFERENT_LOCATION_CHANGE_LOCATION,
    SHOPPING_CART_CROSS_BORDER_COUNTRIES_CHANGE_LOCATION,
    API5001, API5002, API5003, API5004, API5009;

    companion object {
        @JvmStatic
        fun from(code: String?): ApiReturnCode? = entries.find { it.name == code }
    }
}
