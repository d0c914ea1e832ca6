package com.torlanix.shopapp

import com.google.android.material.snackbar.Snackbar

/**
 * A tab's snackbar appearing (isShowing) or going away, sent to the main page.
 */
class SnackbarEvent(val snackbar: Snackbar, val isShowing: Boolean)
