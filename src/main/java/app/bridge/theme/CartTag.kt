/*
 * A marker type with no members, passed to CartCallback.onAdd with text.
 */
package app.bridge.theme

interface CartTag
