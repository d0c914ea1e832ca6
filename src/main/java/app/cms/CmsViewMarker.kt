package app.cms

/**
 * Has no members. It only tags a type, here CmsView2.
 */
interface CmsViewMarker {
}
