package app.cms

/**
 * Has no members. It only tags a type, here CmsViewImpl.
 */
interface CmsViewMarker {
}
