/*
 * Pairs each verify type with its wire string; from matches by exact string and returns Unknown
 * for null or unmatched input.
 */
package app.login.verifytype

enum class VerifyType(val value: String) {
    Register("Register"),
    CellPhoneVerify("CellPhoneVerify"),
    ResetPassword("ResetPassword"),
    Unknown("");

    companion object {
        @JvmStatic
        fun from(value: String?): VerifyType {
            for (item in VerifyType.values()) {
                if (item.value == value) {
                    return item
                }
            }
            return Unknown
        }
    }
}
