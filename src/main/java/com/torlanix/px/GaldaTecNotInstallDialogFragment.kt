/*
 * Presents a cancelable dialog whose content is a GaldaTecNotInstallView with its presenter, and
 * logs a screen-view analytics event each time the dialog's view is created.
 */
package com.torlanix.px

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torlanix.base.views.dialog.CustomViewDialogFragment
import app.analytics2.GaEventTracker
import app.galdatec.dialog.GaldaTecNotInstallPresenter
import app.galdatec.dialog.GaldaTecNotInstallView
import com.torlanix.R

class GaldaTecNotInstallDialogFragment : CustomViewDialogFragment() {

    override fun isCancelable(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Logged before delegating to the base class, so every view creation, including a
        // recreation, sends one event.
        GaEventTracker.logViewScreen(getString(R.string.fa_galdatec_check_install_view_type), getString(R.string.custom_view_galdatec_not_install_title), getString(R.string.fa_galdatec_not_install_id), true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Built on first access and reused for the life of this fragment instance, and throws if
     * accessed before the fragment has a context.
     */
    private val customView by lazy {
        val context = this.context
            ?: throw NullPointerException("Context is null, you should not use customView before fragment can get context")
        GaldaTecNotInstallView(context, GaldaTecNotInstallPresenter(context, this))
    }

    override val contentView: View get() = customView

}
