package stockalert

/** How removing a back-in-stock alert ended. */
enum class RemoveResult {
    SUCCESS,
    FAILURE
}
