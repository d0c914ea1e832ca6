package permission

/** What the post-notification dialog asks: to allow notifications, or to turn them on in the settings. */
enum class PostPermissionState {
    REQUEST,
    TO_SETTING,
}
