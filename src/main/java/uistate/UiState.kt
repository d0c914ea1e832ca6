package uistate

/** Where a screen's load stands. */
enum class UiState {
    Loading,
    Completed,
    Error,
}
