/*
 * Shows the app's settings screen as a RecyclerView list and serves as the SettingsView that a
 * SettingsPresenter calls back into. The presenter is built lazily the first time it is read. That
 * build ties one EmailLangRepository, an EmailLangPresenter, a SettingsRepository and a
 * DisposableBag together, so every path reads and writes the same stored preference flags. On a
 * fresh start, onCreate fires two API requests whose subscriptions go into the shared bag and
 * loads the settings, while onResume refreshes on every return. Adapter clicks toggle stored flags
 * and push the change through the repository or presenter, or route to other screens, and onDetach
 * clears the bag.
 */
package com.torlanix.settings

import app.lib.rx.util.RxHelper
import com.torlanix.R
import app.core.MemberPreferences as MemberCardIdStore
import util.StringUtils
import a4.RouteComposer
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.net.http.HttpResponseCache
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b9.UpdateDialogAction
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.servicedescription.ServiceDescriptionFragment
import com.torlanix.settings.licenses.LicensesFragment
import com.torlanix.switchemaillang.SwitchEmailLangFragment
import com.torlanix.web.PrivacyFragment
import app.theme.showMessageDialogWithButton
import dialog.DialogHelper
import app.analytics2.GaEventTracker
import app.util.ImageLoader
import f4.LangSupport
import ha.SmsPromoteAction
import im.AppPhshCallback
import im.AppPhshProfileObserver
import im.CyteRoAction
import im.EmailLangPresenter
import im.EmailLangRepository
import im.EmailLangSettings
import im.PriceDropAction
import im.PromotionAction
import im.RefereeCallback
import im.RefereeProfileObserver
import im.ServiceReplyAction
import im.SettingsPresenter
import im.SettingsRepository
import im.SettingsView
import im.TradesOrderAction
import jm.DebugMenuConfig
import jm.DebugMenuDialog
import km.MessageReceiver
import km.ReferralMessageReceiver
import app.types.NotifyProfileType
import o2.ShopConfig
import rh.RouteMetaBuilder
import app.action.wrapper.ActivityNavigator as ActivityRouteBuilder
import app.prefs.store.NonGooglePlayStore
import app.ui.radio.AppLogger
import y3.DisposableBag

class SettingsFragment : RetrofitActionBarFragment(), SettingsView {

    /**
     * Created with the fragment but attached to the RecyclerView, and given its click listener,
     * only in onCreateView; setItems replaces its list.
     */
    private val adapter: SettingsAdapter = SettingsAdapter()
    /**
     * Assigned in onCreate from the presenter's emailRepository; as a lateinit it throws
     * UninitializedPropertyAccessException if read before then.
     */
    lateinit var settingsHelper: EmailLangRepository
    /**
     * Built on first access and needs an attached context, since requireContext throws otherwise.
     * The block always yields a presenter. The same EmailLangRepository instance goes into the
     * EmailLangPresenter, the SettingsRepository and the presenter itself, so a toggle made
     * through any of them lands in one storage.
     */
    val presenter: SettingsPresenter? by lazy {
        val s = requireContext()
        val language =
            EmailLangSettings(requireContext())
        val emailLang =
            EmailLangRepository(
                s,
                language
            )
        val presenter = EmailLangPresenter(emailLang)
        // This bag receives the onCreate network subscriptions and is cleared in onDetach.
        val bag = DisposableBag()
        val emailRepository = emailLang

        val repository = SettingsRepository()
        repository.emailRepository = emailRepository
        repository.emailPresenter = presenter
        repository.disposables = bag

        SettingsPresenter().apply {
            this@apply.view = this@SettingsFragment
            this@apply.repository = repository
            this@apply.emailRepository = emailLang
            memberCardIdStore = MemberCardIdStore()
        }
    }


    override fun showToast(message: String) {
        AppLogger.showToast(activity, message)
    }

    /**
     * The old list is emptied in place before the reference is swapped, then the whole adapter is
     * redrawn rather than individual rows.
     */
    override fun setItems(itemList: ArrayList<Any>) {
        adapter.items.clear()
        adapter.items = itemList
        notifyItemsChanged()
    }

    /**
     * Clears the in-memory image cache first. HttpResponseCache.getInstalled returns null when no
     * cache is installed, so the delete can throw; any exception is caught and printed, and the
     * confirmation toast is shown either way.
     */
    override fun clearCache() {
        ImageLoader.getInstance(requireActivity()).memoryCache.clear()
        try {
            HttpResponseCache.getInstalled().delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppLogger.showToast(requireActivity(), getString(R.string.setting_clear_temp_msg))
    }

    override fun refresh() {
        presenter!!.refresh()
    }

    /**
     * The loadHomeBtn extra is set to false here and in openServiceDescription; the other routed
     * screens get no such extra.
     */
    override fun openLicenses() {
        val context = requireActivity()
        val bundle = Bundle()
        bundle.putBoolean("com.torlanix.extra.loadHomeBtn", false)

        val route = ActivityRouteBuilder.set(LicensesFragment::class.java)
        route.extras = bundle
        route.run(context)
    }

    override fun openPrivacy() {
        ActivityRouteBuilder.set(PrivacyFragment::class.java).run(requireActivity())
    }

    override fun openEmailLanguage() {
        val context = requireContext()
        val bundle = Bundle()
        val route = ActivityRouteBuilder.set(SwitchEmailLangFragment::class.java)
        route.extras = bundle
        route.run(context)
    }

    /**
     * setCanceledOnTouchOutside is applied to the dialog that show() returns, so outside taps do
     * nothing; back still dismisses it because setCancelable is left at its default.
     */
    override fun showNetworkDisabledDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.setting_network_disable_msg))
            .setPositiveButton(getString(R.string.ok), null)
            .show()
            .setCanceledOnTouchOutside(false)
    }

    override fun openMarket() {
        val activity = requireActivity()
        val uri = "market://details?id=" + activity.packageName
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    override fun showError(failMsg: String) {
        AppLogger.showToast(requireContext(), failMsg)
    }

    /**
     * The destination is named by a class-name string, and isShowWorker travels inside the
     * generated args bundle.
     */
    override fun openLocationRefereeList(isShowWorker: Boolean) {
        val builder = RouteComposer.compose(
            "com.torlanix.base.router.args.LocationRefereeListFragment",
            LocationRefereeListFragmentArgs(isShowWorker).toBundle(),
        )
        builder.navigate(requireContext(), null)
    }

    /**
     * Builds the same login route meta as openAppInfo; the two differ only in the info passed to
     * setInfo, RefereeInfo here and NotificationSettingInfo there.
     */
    override fun openSettingsInfo() {
        val req3 = RouteMetaBuilder.createLoginRouteMeta()
        req3.configureExtras {
            setInfo(RefereeInfo)
        }
        req3.navigate(requireActivity(), null)
    }

    override fun openServiceDescription() {
        val activity = requireActivity()
        val bundle = Bundle()
        bundle.putBoolean("com.torlanix.extra.loadHomeBtn", false)

        val route = ActivityRouteBuilder.set(ServiceDescriptionFragment::class.java)
        route.extras = bundle
        route.run(activity)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun notifyItemsChanged() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Logged-out taps on the email and SMS switches land here instead of changing any flag.
     */
    override fun openAppInfo() {
        val req3 = RouteMetaBuilder.createLoginRouteMeta()
        req3.configureExtras { setInfo(NotificationSettingInfo) }
        req3.navigate(requireActivity(), null)
    }

    override fun showNoUpdateDialog() {
        DialogHelper.showMessageDialog(requireContext(),
            requireContext().getString(R.string.setting_no_update_dialog_message),
            null)
    }

    override fun showUpdateDialog() {
        showMessageDialogWithButton(requireContext(),
            requireContext().getString(R.string.setting_update_dialog_message),
            true,
            requireContext().getString(R.string.setting_udpate_dialog_btn),
            UpdateDialogAction(this, 2))
    }

    /**
     * The dialog cannot be cancelled, so it closes only through OK, which runs SmsPromoteAction.
     */
    override fun showSmsPromoteDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.setting_sms_promote_alert_title)
            .setMessage(R.string.setting_sms_promote_alert_msg)
            .setPositiveButton(R.string.ok, SmsPromoteAction(this, 2))
            .setCancelable(false)
            .show()
    }

    override fun onActivityCreated(savedState: Bundle?) {
        super.onActivityCreated(savedState)
        showMessageRes(R.string.actionbar_title_setting)
    }

    /**
     * Only the two request codes 9999 and 9998 are handled; resultCode and data are never
     * inspected, so a cancelled return still triggers the reload or the referee update.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 9999) {
            presenter!!.loadSettings()
        } else if (requestCode == 9998) {
            if (StringUtils.isLoggedIn()) {
                presenter!!.updateRefereeState(true)
            }
        }
    }

    /**
     * This is normally the first read of presenter, so the lazy build above runs here. A null
     * savedInstanceState means a fresh creation, which fetches remote profiles; a recreation only
     * refreshes from local state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        settingsHelper = presenter!!.emailRepository
        presenter!!.let { presenter ->
            if (savedInstanceState == null) {
                presenter.apply {
                    val refereeCallback = RefereeCallback(this)
                    // Both requests run asynchronously, and each observer writes into the
                    // repository and reports through its callback, which wraps the presenter.
                    val shopId = ShopConfig.getShopId()
                    repository.disposables.add(
                        RxHelper.prepare(
                            TorlaNixApiClient.instance.webApiService.getAppRefereeProfile(shopId),
                        ).subscribeWith(RefereeProfileObserver(repository, refereeCallback))
                    )

                    val appPhshCallback = AppPhshCallback(this)
                    // The push-profile request is keyed by the stored app guid, read from a new
                    // MemberCardIdStore instance.
                    val guid = MemberCardIdStore().getString("com.torlanix.app.guid")
                    repository.disposables.add(
                        RxHelper.prepare(TorlaNixApiClient.instance.webApiService.getAllAppPushProfileDataFromReplica(guid))
                            .subscribeWith(AppPhshProfileObserver(repository, appPhshCallback))
                    )

                    loadSettings()

                    // For logged-out users the three email flags are forced to true. commit writes
                    // synchronously, so the values are stored before onResume's refresh reads
                    // them, even though loadSettings above ran before the write.
                    if (!StringUtils.isLoggedIn()) {
                        settingsHelper.settings.storage.prefs.edit()
                            .putBoolean("pref_email_promotion", true).putBoolean(
                                "pref_email_price_drop", true).putBoolean(
                                "pref_email_trades_order", true).commit()
                    }
                }
            } else {
                // Restored instances skip both network requests and the preference seeding.
                presenter.refresh()
            }
        }
    }

    /**
     * Returns early when the menu lacks action_hidden. A long press on the item's action-view icon
     * forwards to onOptionsItemSelected, which opens the debug menu; no short-click handler is
     * attached here.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.setting_menu, menu)
        val item = menu.findItem(R.id.action_hidden) ?: return
        val view = item.actionView
        if (view != null) {
            val icon = view.findViewById<View>(R.id.main_icon)
            icon?.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(view: View): Boolean {
                    onOptionsItemSelected(item)
                    return true
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.settings_fragment, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.settings_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        // Each callback reads presenter at click time; the switches all reach the stored flags
        // through repository.emailPresenter.emailRepository.settings.storage.
        adapter.listener = object : SettingsAdapter.ItemClickListener {
            override fun onEmptyClick() {}
            // Logged in, the pref_email_trades_order flag is flipped (true becomes false), copied
            // into the email settings and uploaded. Logged out, nothing is toggled and the login
            // route opens. The price-drop and promotion handlers below follow the same pattern
            // with their own keys.
            override fun onEmailTradesOrderClick() {
                val settingsPresenter = presenter!!
                val emailRepository = settingsPresenter.repository.emailPresenter.emailRepository
                if (StringUtils.isLoggedIn()) {
                    val settings = emailRepository.settings
                    val storage = settings.storage
                    EmailLangSettings.toggle("pref_email_trades_order", storage)
                    settings.updateEmailSetting("pref_email_trades_order", storage)
                }
                if (StringUtils.isLoggedIn()) {
                    settingsPresenter.uploadEmailSettings()
                } else {
                    settingsPresenter.view.openAppInfo()
                }
            }

            override fun onEmailPriceDropClick() {
                val settingsPresenter = presenter!!
                val emailRepository = settingsPresenter.repository.emailPresenter.emailRepository
                if (StringUtils.isLoggedIn()) {
                    val settings = emailRepository.settings
                    val storage = settings.storage
                    EmailLangSettings.toggle("pref_email_price_drop", storage)
                    settings.updateEmailSetting("pref_email_price_drop", storage)
                }
                if (StringUtils.isLoggedIn()) {
                    settingsPresenter.uploadEmailSettings()
                } else {
                    settingsPresenter.view.openAppInfo()
                }
            }

            override fun onServiceDescriptionClick() {
                presenter!!.view.openServiceDescription()
            }

            override fun onEmailPromotionClick() {
                val settingsPresenter = presenter!!
                val emailRepository = settingsPresenter.repository.emailPresenter.emailRepository
                if (StringUtils.isLoggedIn()) {
                    val settings = emailRepository.settings
                    val storage = settings.storage
                    EmailLangSettings.toggle("pref_email_promotion", storage)
                    settings.updateEmailSetting("pref_email_promotion", storage)
                }
                if (StringUtils.isLoggedIn()) {
                    settingsPresenter.uploadEmailSettings()
                } else {
                    settingsPresenter.view.openAppInfo()
                }
            }

            // Logged in, a flag that is currently on is not switched off directly but through the
            // confirmation dialog; a flag that is off is toggled at once by the presenter. Logged
            // out goes to the login route.
            override fun onSmsPromoteClick() {
                val settingsPresenter = presenter!!
                val isLogin = StringUtils.isLoggedIn()
                val settingsView = settingsPresenter.view
                if (isLogin) {
                    val storage = settingsPresenter.repository.emailPresenter.emailRepository.settings.storage
                    if (EmailLangSettings.isChecked("pref_sms_promote", storage)) {
                        settingsView.showSmsPromoteDialog()
                    } else {
                        settingsPresenter.toggleSmsPromote()
                    }
                } else {
                    settingsView.openAppInfo()
                }
            }

            // The push toggles flip the local flag before the server update and do not check
            // login. The action passed to updateNotification receives the presenter, presumably so
            // it can report back. Keys map to types: pref_trades_order to TradesOrder,
            // pref_price_drop to TraceList, pref_promotion to Activity, pref_serv_reply to
            // CustomerService and pref_cytero to CyteRo.
            override fun onTradesOrderClick() {
                val settingsPresenter = presenter!!
                val repository = settingsPresenter.repository
                EmailLangSettings.toggle("pref_trades_order", repository.emailPresenter.emailRepository.settings.storage)
                repository.updateNotification(NotifyProfileType.TradesOrder, TradesOrderAction(settingsPresenter))
            }

            override fun onPriceDropClick() {
                val settingsPresenter = presenter!!
                val repository = settingsPresenter.repository
                EmailLangSettings.toggle("pref_price_drop", repository.emailPresenter.emailRepository.settings.storage)
                repository.updateNotification(NotifyProfileType.TraceList, PriceDropAction(settingsPresenter))
            }

            override fun onMarketClick() {
                presenter!!.view.openMarket()
            }

            override fun onLicensesClick() {
                presenter!!.view.openLicenses()
            }

            override fun onPromotionClick() {
                val settingsPresenter = presenter!!
                val repository = settingsPresenter.repository
                EmailLangSettings.toggle("pref_promotion", repository.emailPresenter.emailRepository.settings.storage)
                repository.updateNotification(NotifyProfileType.Activity, PromotionAction(settingsPresenter))
            }

            override fun onClearCacheClick() {
                presenter!!.view.clearCache()
            }

            override fun onCustomerServiceClick() {
                val settingsPresenter = presenter!!
                val repository = settingsPresenter.repository
                EmailLangSettings.toggle("pref_serv_reply", repository.emailPresenter.emailRepository.settings.storage)
                repository.updateNotification(NotifyProfileType.CustomerService, ServiceReplyAction(settingsPresenter))
            }

            override fun onEmailLangClick() {
                presenter!!.view.openEmailLanguage()
            }

            override fun onCyteRoClick() {
                val settingsPresenter = presenter!!
                val repository = settingsPresenter.repository
                EmailLangSettings.toggle("pref_cytero", repository.emailPresenter.emailRepository.settings.storage)
                repository.updateNotification(NotifyProfileType.CyteRo, CyteRoAction(settingsPresenter))
            }

            override fun onPrivacyClick() {
                presenter!!.view.openPrivacy()
            }

            // Language support is checked before anything else. When it is supported, hasReferee
            // true with login opens the referee list, hasReferee true without login opens the
            // login route, and hasReferee false opens the referee list whatever the login state.
            override fun onEmailClick() {
                val settingsPresenter = presenter!!
                val isLogin = StringUtils.isLoggedIn()
                val emailRepository = settingsPresenter.emailRepository
                val isSupported = LangSupport.isSupported(emailRepository.context)
                val settingsView = settingsPresenter.view
                if (!isSupported) {
                    // Show the unsupported message on the referral item instead of opening the list
                    val repository = settingsPresenter.repository
                    val message = repository.emailRepository.context.resources
                        .getString(R.string.setting_referee_msg3)
                    val receiver: MessageReceiver? =
                        repository.emailPresenter.items.firstOrNull { it is ReferralMessageReceiver }
                    receiver?.setMessage(message)
                    settingsView.notifyItemsChanged()
                    return
                }
                val settings = emailRepository.settings
                if (settings.hasReferee()) {
                    if (isLogin) {
                        settingsView.openLocationRefereeList(settings.isShowWorker())
                    } else {
                        settingsView.openSettingsInfo()
                    }
                } else {
                    settingsView.openLocationRefereeList(settings.isShowWorker())
                }
            }

            override fun onVersionClick() {
                val settingsPresenter = presenter!!
                val emailRepository = settingsPresenter.emailRepository
                val currentVersion = ShopConfig.getVersionName()
                val context = emailRepository.context
                val store = NonGooglePlayStore.getInstance(context)
                // A positive difference means the store version parses higher than the installed
                // one, e.g. 5 minus 4 gives 1; zero or negative goes straight to the no-update
                // dialog.
                val versionDiff = SettingsPresenter.parseVersion(store.appVersionName) -
                    SettingsPresenter.parseVersion(currentVersion)
                val settingsView = settingsPresenter.view
                // Prompt only for a newer version whose stored check time (seconds) is at least 12 hours old
                if (versionDiff > 0) {
                    val now = System.currentTimeMillis()
                    val latestStore = NonGooglePlayStore.getInstance(context)
                    // latestVersionTime is in seconds and System.currentTimeMillis() in milliseconds, so it
                    // is scaled by 1000 before the difference is taken; 43200000 ms is 12 hours. A
                    // check stored at 1000 s gives 1,000,000 ms, and a dialog only once now
                    // reaches 44,200,000 ms.
                    if (now - latestStore.updateTime * 1000L >= 43200000L) {
                        settingsView.showUpdateDialog()
                        return
                    }
                }
                // Also reached when a newer version exists but its stored check time is less than
                // 12 hours old.
                settingsView.showNoUpdateDialog()
            }
        }
        return view
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the shared bag that holds the two onCreate subscriptions, so their observers stop
        // once the fragment leaves its activity.
        presenter!!.repository.disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_hidden) {
            val context = requireActivity()
            // The debug dialog is built from the items DebugMenuConfig gives for the current
            // activity, with null as its first argument.
            DebugMenuDialog(null, DebugMenuConfig(context).items, context).show()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, including after the routed screens and the
        // request-code results above, so the list reflects any changes made elsewhere.
        presenter!!.refresh()
    }

    override fun onStart() {
        super.onStart()
        // Sends the screen name to analytics each time the fragment starts, with both extra
        // arguments null.
        GaEventTracker.trackScreenName(getString(R.string.ga_screen_name_setting_page), null, null)
    }
}
