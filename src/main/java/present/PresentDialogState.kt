package present

/** Which presents the open-card dialog names: a coupon, points, a present from outside, or a mix. */
enum class PresentDialogState {
    CyteRo, Point, OuterPresent, Multiple, None;

    companion object {
        @JvmStatic
        fun create(hasCyteRo: Boolean, hasPoint: Boolean, hasOuterPresent: Boolean): PresentDialogState {
            val count = listOf(hasCyteRo, hasPoint, hasOuterPresent).count { it }
            return when {
                count > 1 -> Multiple
                hasCyteRo -> CyteRo
                hasPoint -> Point
                hasOuterPresent -> OuterPresent
                else -> None
            }
        }
    }
}
