package com.torlanix.shopapp

import io.reactivex.functions.Consumer

/**
 * Hands each snackbar event to the main page's reaction.
 */
class SnackbarHandler(private val onEvent: (SnackbarEvent) -> Unit) : Consumer<SnackbarEvent> {
    override fun accept(event: SnackbarEvent) = onEvent(event)
}
