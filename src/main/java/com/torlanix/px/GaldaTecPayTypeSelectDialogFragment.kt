/*
 * Presents a cancelable pay-type selection dialog whose content is a GaldaTecPayTypeView, and logs
 * a screen-view analytics event each time the dialog's view is created.
 */
package com.torlanix.px

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torlanix.base.views.dialog.CustomViewDialogFragment
import app.analytics2.GaEventTracker
import app.galdatec.dialog.GaldaTecPayTypeSelectPresenter
import app.galdatec.dialog.GaldaTecPayTypeView
import com.torlanix.R

class GaldaTecPayTypeSelectDialogFragment : CustomViewDialogFragment() {

    override fun isCancelable(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view-type argument reuses the check-install resource, and the event fires before the
        // base view is created, once per view creation.
        GaEventTracker.logViewScreen(getString(R.string.fa_galdatec_check_install_view_type), getString(R.string.costum_view_galdatec_pay_type_close_title), getString(R.string.fa_galdatec_type_select_id), true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Created on first contentView access and then cached, and its presenter receives only the
     * fragment. Throws when no context is attached yet.
     */
    private val customView by lazy {
        val context = this.context
            ?: throw NullPointerException("Context is null, you should not use customView before fragment can get context")
        GaldaTecPayTypeView(context, GaldaTecPayTypeSelectPresenter(this))
    }

    override val contentView: View get() = customView

}
