/*
 * A loading dialog that can't be cancelled and whose content is a single ProgressBar, built lazily
 * so it can use the fragment's context.
 */
package com.torlanix.base.views.dialog

import android.view.View
import android.widget.ProgressBar
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class LoadingDialogFragment : CustomViewDialogFragment() {

    /**
     * Throws if read before the fragment has a context. The value is kept after the first access.
     */
    private val progressBar by lazy {
        ProgressBar(
            context ?: throw NullPointerException("Context is null, you should not use customView before fragment can get context"),
        )
    }

    override val contentView: View
        get() = progressBar

    override fun isCancelable(): Boolean {
        return false
    }
}
