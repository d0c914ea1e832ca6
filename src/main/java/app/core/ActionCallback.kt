package app.core

/**
 * Host of the retail-store bubble hint: a selector view hands its message up to show it, and asks
 * to hide it again.
 */
interface ActionCallback {
    fun onMessage(message: String)

    fun onDismiss()
}
