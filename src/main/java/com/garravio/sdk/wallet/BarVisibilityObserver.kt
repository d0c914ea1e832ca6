/*
 * Shows the progress bar while the observed flag is true and hides it when false, and ignores null
 * values.
 */
package com.garravio.sdk.wallet

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer

class BarVisibilityObserver(private val bar: ProgressBar) : Observer<Boolean?> {
    override fun onChanged(it: Boolean?) {
        Result.runCatching { it!! }
            .onSuccess { bar.visibility = if (it) View.VISIBLE else View.GONE }
    }
}
