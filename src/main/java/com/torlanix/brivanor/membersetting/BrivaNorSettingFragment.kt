/*
 * Shows the member data form in one of three modes, Edit, Register or RegisterMustFill, taken from
 * the view model's uiState(), plus a shopping-cart variant of RegisterMustFill. onCreate parses
 * the optional JSON argument into a RegisterMustFillPageInfo and hands it to an activity-scoped
 * view model, along with an optional screenshot detector. onViewCreated sets the title, header,
 * save button and LiveData observers for the mode. onStart registers for events, reloads data,
 * logs the screen name and builds the form once; onStop undoes the event and screenshot work.
 */
package com.torlanix.brivanor.membersetting

import settings.DialogHelper
import app.analytics.AnalyticsFacade
import com.torlanix.R
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import settings.SaveClickListener
import com.google.gson.Gson
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.event.BrivanorSettingShowDialogEvent
import app.memberform.DatePickerFragment
import com.torlanix.membercard.MonthYearPickerDialog
import com.torlanix.brivanor.membersetting.field.MemberSettingFieldView
import o2.ShopConfig
import settings.PrefsHelper
import app.zenmetix.DialogHelper as MemberDialogPresenter
import de.greenrobot.event.EventBus
import app.cms.config.module.ModuleType
import memberform.MemberSettingForm
import a3.PermissionHelper
import settings.MemberSettingMode
import settings.RegisterMustFillPageInfo
import app.permissions.runtime.PermissionRequester
import settings.ActivityRouter
import screenshot.ScreenshotAlert
import screenshot.ScreenshotDetector
import settings.CartAddObserver
import settings.CartProgressObserver
import settings.CouponFinishedCallback
import settings.CouponSelectorViewModel
import settings.DatePickListener
import settings.DialogCallback
import settings.LiveDataObserverAdapter
import settings.LocationMemberClickListener
import settings.LocationObserver
import settings.MemberFieldListener
import settings.MemberFormListener
import settings.MemberZoneHeaderView
import settings.RegistrationObserver
import settings.ScreenshotCallback
import app.theme.ThemeColorManager
import settings.lazyFindView

@StabilityInferred(parameters = 0)
class BrivaNorSettingFragment : RetrofitActionBarFragment() {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CouponSelectorViewModel
    private val saveButton by lazyFindView<Button>(R.id.settingcard_save)
    private val settingFieldView by lazyFindView<MemberSettingFieldView>(R.id.brivanor_scrollview)
    /**
     * Only created when screenshots are enabled at onCreate, so the ?. calls in onStart and onStop
     * do nothing otherwise.
     */
    private var alertHelper: ScreenshotDetector? = null
    private var screenshotAlert: ScreenshotAlert? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Scoped to the host activity, so the instance outlives configuration changes; once it
        // exists, later calls return it and the factory argument is no longer used.
        viewModel = ViewModelProvider(
            requireActivity(),
            CouponFinishedCallback(
                arguments?.getString(ARG_REGISTER_MUST_FILL_PAGE_INFO)?.let { string ->
                    Gson().fromJson(string, RegisterMustFillPageInfo::class.java)
                }
            )
        )[CouponSelectorViewModel::class.java]
        if (viewModel.uiState().screenshotEnabled) {
            alertHelper = ScreenshotDetector(
                requireContext(),
                ScreenshotCallback(this),
                PermissionHelper(PermissionRequester(requireActivity()))
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        inflater.inflate(R.layout.membercard_settingcard, container, false)

    /**
     * EventBus finds this handler by its name and calls it on the main thread, only while
     * registered between onStart and onStop.
     */
    fun onEventMainThread(event: BrivanorSettingShowDialogEvent) {
        event.view.isFocusable = false
        val presenter = MemberDialogPresenter()
        presenter.show(
            activity,
            event,
            DialogCallback(this),
            null
        )
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop; EventBus throws if the same subscriber is registered
        // twice, so the two must stay balanced.
        EventBus.getDefault().register(this)
        this.alertHelper?.startObserving()

        // Runs on every onStart, so coming back to the screen reloads the data.
        viewModel.loadBrivaNor(enableLocationMember = true)
        // Register and RegisterMustFill log the same screen name; any other mode logs none.
        when (viewModel.uiState().mode) {
            MemberSettingMode.Edit -> AnalyticsFacade.getInstance()
                .setScreenName(getString(R.string.ga_screen_name_edit_member_zone))
            MemberSettingMode.Register, MemberSettingMode.RegisterMustFill -> AnalyticsFacade.getInstance()
                .setScreenName(getString(R.string.ga_screen_name_member_zone_page))
            else -> Unit
        }
        // onStart runs again each time the screen returns; this guard stops the form from being
        // rebuilt once the view reports its layout as set up.
        if (!settingFieldView.layoutInitialized) {
            val settingFieldView = settingFieldView
            val openCardLayout: FrameLayout = requireView().findViewById(R.id.opencard_framelayout)
            val builder = MemberSettingForm.Builder(requireContext())
            builder.setOnChangeListener(MemberFormListener(this))
            settingFieldView.listener = MemberFieldListener(this, settingFieldView, openCardLayout)
            openCardLayout.visibility = View.VISIBLE
            // The flag is true only in RegisterMustFill mode; the member is null when there is no
            // registration info.
            settingFieldView.loadMemberItems(
                builder,
                2,
                disposables,
                viewModel.uiState().mode == MemberSettingMode.RegisterMustFill,
                viewModel.uiState().registrationInfo?.member
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the detector by cancelling its job with no cause, rather than through a separate
        // stop call.
        this.alertHelper?.observeJob?.cancel(null)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs before onStart, so the observers below are attached before onStart calls loadBrivaNor.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        screenshotAlert = ScreenshotAlert(view.findViewById(R.id.layout_screenshot_alert))
        (requireActivity() as? BrivaNorSettingActivity)?.run {
            setBackNavigation {
                onBackPressed()
            }
        }
        when (viewModel.uiState().mode) {
            MemberSettingMode.Edit -> showMessageRes(R.string.membercard_card_setting)
            // From the shopping cart, only the title changes; otherwise a logo bar replaces the
            // title and the activity removes the navigation icon.
            MemberSettingMode.RegisterMustFill -> {
                if (viewModel.uiState().registrationInfo?.isFromShoppingCart == true) {
                    showMessageRes(R.string.brivanor_setting_registration_shopping_cart_toolbar_title)
                } else {
                    applyWindowInsets(LayoutInflater.from(context).inflate(R.layout.actionbar_logo_toggle, null))
                    (activity as? BrivaNorSettingActivity)?.clearNavigationIcon()
                }
            }
            MemberSettingMode.Register -> showMessageRes(R.string.brivanor_fillmemberdata_title)
            else -> Unit
        }
        // In Edit mode the header is still attached to the field view but then hidden.
        if (viewModel.uiState().showHeader) {
            MemberZoneHeaderView(requireContext()).also {
                it.visibility = View.VISIBLE
                settingFieldView.setHeaderView(it)
                when (viewModel.uiState().mode) {
                    MemberSettingMode.Edit -> {
                        it.visibility = View.GONE
                    }
                    MemberSettingMode.Register -> {
                        viewModel.loadLocationMember(enableLocation = true)

                        viewModel.registrationLiveData.observe(
                            viewLifecycleOwner,
                            LiveDataObserverAdapter(RegistrationObserver(it))
                        )
                        // The location-member texts are hidden when the config reports it open or
                        // the module is off; for example, with the module on and
                        // isLocationMemberOpen() false, location data is observed and the text
                        // becomes clickable.
                        if (viewModel.mWsRepository.config.isLocationMemberOpen() || !ShopConfig.isFeatureEnabled(
                                ModuleType.LocationMember
                            )
                        ) {
                            it.hasLocationMemberText.visibility = View.GONE
                            it.locationMemberBelowText.visibility = View.GONE
                        } else {
                            viewModel.locationLiveData.observe(
                                viewLifecycleOwner,
                                LiveDataObserverAdapter(LocationObserver(it))
                            )
                            it.hasLocationMemberText.visibility = View.VISIBLE
                            it.locationMemberBelowText.visibility = View.VISIBLE

                            it.hasLocationMemberText.setOnClickListener(LocationMemberClickListener(this, 0))
                        }
                    }
                    MemberSettingMode.RegisterMustFill -> {
                        if (viewModel.uiState().registrationInfo?.isFromShoppingCart == true) {
                            it.registrationFlowTitle.setText(R.string.brivanor_setting_registration_shopping_cart_header_title)
                        }
                        it.registrationFlowTitle.visibility = View.VISIBLE
                        it.mWrittenInfoAlone.visibility = View.GONE
                        it.hasLocationMemberText.visibility = View.GONE
                        it.locationMemberBelowText.visibility = View.GONE
                    }
                    else -> Unit
                }
            }
        }

        // 儲存按鈕的設定
        ThemeColorManager.getInstance().applyPrimaryButton(saveButton)
        saveButton.setOnClickListener(SaveClickListener(this, 2))
        // setOnClickListener makes a view clickable, so this must come after it for the button to
        // start out unclickable.
        saveButton.isClickable = false

        if (viewModel.uiState().mode == MemberSettingMode.RegisterMustFill) {
            // Only RegisterMustFill replaces the button text, choosing the cart or plain confirm
            // label; other modes keep the layout's text.
            saveButton.setText(
                if (viewModel.uiState().registrationInfo?.isFromShoppingCart == true) {
                    R.string.brivanor_setting_registration_shopping_cart_confirm_btn
                } else {
                    R.string.brivanor_setting_registration_confirm_btn
                }
            )
        }

        // Bound to viewLifecycleOwner, so the observers are dropped with the view and are not
        // doubled when the view is recreated.
        viewModel.addCartProgress.observe(
            viewLifecycleOwner,
            LiveDataObserverAdapter(CartProgressObserver(requireView().findViewById(R.id.opencard_framelayout)))
        )
        viewModel.cartSuccess.observe(
            viewLifecycleOwner,
            LiveDataObserverAdapter(CartAddObserver(view.context, this))
        )

        //再次確認開卡資料
        if (PrefsHelper.getPrefs()
                .contains("com.torlanix.brivanor.v2.memberzonedatasaver.openflowcheckmemberinfo") && PrefsHelper.getPrefs()
                .getBoolean("com.torlanix.brivanor.v2.memberzonedatasaver.openflowcheckmemberinfo", false)
        ) {
            DialogHelper.show(view.context,
                DialogInterface.OnClickListener { dialog, which -> },
                null,
                view.context.getString(R.string.member_setting_comfirm_open_flow_title),
                view.context.getString(R.string.member_setting_comfirm_open_flow_subtitle),
                view.context.getString(R.string.member_setting_comfirm_open_flow_btn),
                null)

            // The KTX edit block uses apply() by default, so the write completes in the
            // background.
            PrefsHelper.getPrefs().edit {
                putBoolean("com.torlanix.brivanor.v2.memberzonedatasaver.openflowcheckmemberinfo", false)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    internal fun showDatePicker(
        targetEditText: EditText,
        year: Int,
        month: Int,
        day: Int,
        hasMax: Boolean
    ) {
        // The month-year dialog receives only year and month; day and hasMax are not passed to it.
        if (ShopConfig.isMonthYearPickerEnabled()) {
            val myDialog = MonthYearPickerDialog.newInstance(year, month)
            myDialog.dateSetListener = DatePickListener(targetEditText)
            myDialog.show(childFragmentManager, "datePicker")
        } else {
            val datePickerFragment = DatePickerFragment()
            val args = Bundle()
            // A date is preset only when all three parts are non-zero; for example, year 1990 with
            // month 0 sends no date, while hasMax is always sent.
            if (year != 0 && month != 0 && day != 0) {
                args.putInt("datepickerfragment.bundle.year", year)
                args.putInt("datepickerfragment.bundle.month", month)
                args.putInt("datepickerfragment.bundle.day", day)
            }
            args.putBoolean("datepickerfragment.bundle.has.max", hasMax)
            datePickerFragment.arguments = args
            datePickerFragment.editText = targetEditText
            datePickerFragment.show(childFragmentManager, "datePicker")
        }
    }

    companion object {
        private const val ARG_REGISTER_MUST_FILL_PAGE_INFO =
            "com.torlanix.brivanor.membersetting.arg.registerMustFillPageInfo"

        /**
         * A null string is stored as is and read back as null in onCreate.
         */
        fun newInstance(registerMustFillPageInfoString: String?): BrivaNorSettingFragment {
            return BrivaNorSettingFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_REGISTER_MUST_FILL_PAGE_INFO, registerMustFillPageInfoString)
                }
            }
        }

        /**
         * An extension inside the companion, usable wherever it is in scope; it routes through
         * ActivityRouter and then finishes the host, whose finish() first notifies a
         * FinishAwareFragment.
         */
        fun BrivaNorSettingFragment.closeAndFinish() {
            ActivityRouter(requireContext()).buildRoute().navigate(requireContext())

            activity?.finish()
        }

    }
}
