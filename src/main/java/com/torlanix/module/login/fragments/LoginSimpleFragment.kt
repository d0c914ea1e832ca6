/*
 * Shows the simple login screen. onCreateView inflates the layout and keeps the login button.
 * onActivityCreated then migrates member preference fields when needed, sets the action bar title
 * and the bottom navigation tab, wires the button to the BrivaNor entry route, and navigates to
 * that same route at once. onResume finishes the host activity once a user is logged in and
 * otherwise logs a screen view. The lifecycle overrides are final, so subclasses cannot change
 * this order.
 */
package com.torlanix.module.login.fragments

import app.analytics2.GaEventTracker
import util.StringUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.BottomNavHelper
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.module.login.ui.LoginAppButton
import app.cms.config.module.ModuleType
import java.util.ArrayList
import loginlisteners.RouteClickListener
import e.a.a.b.loginbutton.impl.MainLoginButtonStyle as AppLoginMode
import legacyprefs.LoginPreferences
import prefmigration.PreferenceEntry as PreferenceKey
import prefmigration.PreferenceType
import prefmigration.PreferenceUtils
import prefstore.PreferenceProvider
import prefstore.PreferenceScope
import a4.RouteComposer
import o2.ShopConfig

open class LoginSimpleFragment : ActionBarFragment() {

    /**
     * Assigned in onCreateView; onActivityCreated runs after the view exists, so the button is set
     * up before it is configured.
     */
    lateinit var btnLogin: LoginAppButton

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.login_simple, container, false)

        this.btnLogin = view.findViewById(R.id.btn_login)

        return view
    }

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val context = requireContext()
        // Move the stored member fields between preference files if not done yet
        val brivaNorPreferences = PreferenceProvider.get(context, PreferenceScope.BrivaNor)
        // The copy runs only while isMigrated reports false for the BrivaNor-scoped preferences.
        if (!PreferenceUtils.isMigrated(brivaNorPreferences)) {
            val sharePreferenceEditor = LoginPreferences.get(context)
            // Each entry pairs a stored key with its value type: gender is read as a Long and the
            // other twelve keys as Strings.
            val list = ArrayList<PreferenceKey>()
            list.add(PreferenceKey("com.login.member.typedef", PreferenceType.String))
            list.add(PreferenceKey("com.login.member.fullname", PreferenceType.String))
            list.add(PreferenceKey("com.login.member.gender", PreferenceType.Long))
            list.add(PreferenceKey("com.login.member.barcode", PreferenceType.String))
            list.add(PreferenceKey("com.login.member.barcodetype", PreferenceType.String))
            list.add(PreferenceKey("com.login.member.einvoicecarrier", PreferenceType.String))
            list.add(PreferenceKey("com.login.member.first.name", PreferenceType.String))
            list.add(PreferenceKey("com.login.member.last.name", PreferenceType.String))
            list.add(PreferenceKey("com.login.member.email", PreferenceType.String))
            list.add(PreferenceKey("com.login.member.birthday", PreferenceType.String))
            list.add(PreferenceKey("com.login.member.cellphone", PreferenceType.String))
            list.add(PreferenceKey("com.login.member.country.code", PreferenceType.String))
            list.add(PreferenceKey("com.login.member.country.profile.id", PreferenceType.String))
            PreferenceUtils.migrate(
                brivaNorPreferences,
                sharePreferenceEditor,
                list,
            )
        }

        // Set ActionBar title
        showMessage(
            if (ShopConfig.isEnabled(ModuleType.LocationMember) || ShopConfig.isEnabled(ModuleType.MemberModule)) {
                // This title is used when either the LocationMember or the MemberModule module is
                // enabled; the second string applies only when both are off.
                context.getString(R.string.brivanor_actionbar_title)
            } else {
                context.getString(R.string.actionbar_title_brivanor)
            },
        )
        // Receives the host activity, which may be null, to update the selected bottom navigation
        // tab.
        BottomNavHelper.updateSelectedTab(activity)

        btnLogin.setLoginAppMode(AppLoginMode(context))
        // The click listener routes to the same BrivaNor entry key that is navigated to below,
        // tagged with REQUEST_CODE and this fragment.
        btnLogin.setOnClickListener(
            RouteClickListener(
                REQUEST_CODE,
                "com.torlanix.base.router.args.BrivaNorFragmentEntryV3",
                this,
            ),
        )

        // Navigation starts right away, with a null second argument, and does not wait for a
        // button click.
        RouteComposer.compose(
            key = "com.torlanix.base.router.args.BrivaNorFragmentEntryV3",
        ).navigate(context, null)
    }

    final override fun onResume() {
        super.onResume()

        // Once logged in, the host activity is finished instead of logging the screen view; if the
        // fragment has no activity, nothing happens.
        if (StringUtils.isLoggedIn()) {
            activity?.finish()
        } else {
            GaEventTracker.logViewScreen(getString(R.string.fa_vip_member), null, null, false)
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
