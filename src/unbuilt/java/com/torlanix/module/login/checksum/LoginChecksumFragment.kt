/*
 * Drives the screen where a user enters the SMS verification code during login, registration or
 * binding. onCreate builds a LoginChecksumModel from the navigation args and hands it to
 * LoginChecksumPresenter. The fragment then acts as that presenter's LoginChecksumView, and the
 * presenter calls back into the show*, navigate* and verify-board methods below. Two
 * self-reposting Runnables run countdowns: one enables the "no SMS received" link, the other
 * re-enables the resend and dial buttons; onDestroy stops both. When the activity-scoped
 * LoginViewModel reports loginFinished, the observer logs the login method, pushes member contact
 * data to EventTracker, notifies the session listener and calls completeLogin.
 */
package com.torlanix.module.login.checksum

import a2.ColorRes2
import a2.DrawableRes2
import ad.DefaultLoginChecksumMode
import ad.FacebookLoginChecksumMode
import ad.ThirdPartyLoginChecksumMode
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.ui.LoginChecksumButton
import com.torlanix.nineyirouter.RouteLookup
import com.torlanix.nineyirouter.routeargs.argsgen.LoginChecksumFragmentArgs
import com.torlanix.views.OptionsCheckGroup
import d2.EventTracker
import d2.TraceIdProvider
import d5.DialogHelper
import f2.ActionClickListener
import f2.OtherErrorAction
import fd.SmsRetrieverHelper
import gd.RegistrationDataSource
import h9.ResendChecksumClickListener
import id.DialogUtils
import java.util.regex.Pattern
import jc.ColorResources
import jc.DrawableResources
import jc.IdResources
import jc.LayoutResources
import jc.LoginRepository
import jc.LoginViewModel
import jc.StringResources
import jd.LoginViewModelFactory
import jh.RouterStringResources
import k9.ColorRes
import k9.StringRes2
import kc.BindingErrorAction
import kc.ChecksumErrorAction
import kc.ChecksumTextWatcher
import kc.CouponBindingDismissListener
import kc.CyteroBindingEmptyAction
import kc.ErrorDialogAction
import kc.LoginChecksumModel
import kc.LoginChecksumPresenter
import kc.LoginChecksumView
import kc.SmsErrorAction
import kc.SmsOvertimeAction
import l8.LoginApiProvider
import lc.SettingsAdapter
import mc.VerifyType
import nc.LoginStatus
import o2.LoginType
import o2.NavigationTypeEnum
import o2.ShopConfig
import oc.VersionInfo
import oc.VersionInfoProvider
import p2.SettingsManager
import p5.DismissClickListener
import pa.DialogErrorAction
import r5.RegisterReminderClickListener
import rh.RegisterRouteArgs
import t5.DialOvertimeAction
import t9.AppLogger
import uc.ChecksumHelper
import uc.RegistrationSettingHolder
import unnamed.NoReceiveSmsClickListener
import v3.PreferenceKey
import v3.PreferenceMigrator
import v3.PreferenceValueType
import v8.RegistrationSettingHelper
import w3.PreferenceFile
import w3.PreferencesProvider
import wn.CouponTabItem
import x3.LegacyPreferences
import x4.DimensionUtils
import x4.ThemeManager
import xc.LoginSession
import xc.LoginTimeRecorder

/**
 * Most lateinit views are bound in onActivityCreated, so any presenter callback that touches them
 * before then throws UninitializedPropertyAccessException. onAttach must run before onCreate
 * because the model reads the version fields that onAttach sets.
 */
class LoginChecksumFragment : AbstractLoginFragment(), LoginChecksumView {

    lateinit var rootView: View
    /**
     * Created in onCreate. The login-finished observer, the phone label and navigateToRegister all
     * read countryCode and phoneNumber from it, so it must exist before the view is created.
     */
    lateinit var presenter: LoginChecksumPresenter

    /**
     * Filled in onAttach from VersionInfoProvider before super.onAttach runs. It is read in
     * onCreate when the model and ChecksumHelper are built.
     */
    @JvmField var versionCode: Int = 0
    lateinit var mVersionName: String

    lateinit var mBtnDisable: Button
    lateinit var mEtChecksum: CustomInputTextLayout
    lateinit var mBtnNext: LoginChecksumButton
    lateinit var mVerifyBoard: View
    lateinit var mTvNoReceiveSMS: TextView
    lateinit var mOptionsCheckGroup: OptionsCheckGroup
    lateinit var mBtnResendVerifyCode: LoginChecksumButton
    lateinit var mBtnDialVerify: LoginChecksumButton
    lateinit var verifyBoardTip: TextView
    lateinit var checksumHelper: ChecksumHelper
    lateinit var settingsManager: SettingsManager

    /**
     * While a flag is true, updateVerifyBoardState and dialVerifyTicker leave the matching button
     * disabled. When both flags are true, the board tip switches to the all-overtimes text.
     */
    var dialOvertimes: Boolean = false
    var smsOvertimes: Boolean = false

    /**
     * Passed into the model, started with the activity in onCreate and closed in onDestroy, so
     * each start has a matching close.
     */
    val defaultList = SmsRetrieverHelper()

    /**
     * Scoped to the hosting activity, so fragments in the same activity share one instance. The
     * factory runs only when no instance exists yet, and it needs a context, so this must not be
     * read before attach.
     */
    val viewModel: LoginViewModel by activityViewModels {
        LoginViewModelFactory(
            LoginRepository(
                RegistrationDataSource(requireContext().applicationContext)
            ),
            LoginApiProvider()
        )
    }

    val args by navArgs<LoginChecksumFragmentArgs>()

    /**
     * Generated once per fragment instance and passed both to the presenter and to each
     * logLoginStatus call, so all events from one visit share an id.
     */
    val traceId: String = TraceIdProvider.newTraceId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settingsManager = SettingsManager(requireContext()).load()
        val verifyType = VerifyType.from(args.verifyType)
        // CellPhoneVerify is requested as Register while the original type is kept
        val requestType = if (verifyType == VerifyType.CellPhoneVerify) VerifyType.Register else verifyType
        // Null country code, phone number and token args become empty strings, so the model never
        // holds null for them.
        val model = LoginChecksumModel(
            versionCode,
            mVersionName,
            args.countryCode ?: "",
            args.countryProfileId,
            args.phoneNumber ?: "",
            args.loginToken ?: "",
            requestType,
            verifyType,
            defaultList
        )
        checksumHelper = ChecksumHelper(
            activityNonNull,
            versionCode,
            mCompositeDisposableHelper
        )
        // The login type is read once here for the presenter. onActivityCreated and the observer
        // read it again from the same data source.
        presenter = LoginChecksumPresenter(
            this,
            model,
            checksumHelper,
            LoginSession.getInstance(),
            viewModel.repository.dataSource.getLoginType(),
            traceId
        )
        defaultList.start(activityNonNull)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(
            LayoutResources.login_checksum_fragment,
            container,
                false
            )
        // Observed with viewLifecycleOwner, so the observer is removed with the view and is not
        // stacked when the view is recreated. Only a value of true runs the completion steps;
        // false or null does nothing.
        viewModel.loginFinished.observe(viewLifecycleOwner) {
            if (it == true) {

                // Integer division by 1000 drops the remainder, e.g. 4500 becomes 4. A missing
                // timer or elapsed value yields 0.
                val loginTimeSecond = LoginTimeRecorder.getInstance().loginTimer?.getElapsedTime()?.div(1000L) ?: 0L
                val isFacebookLogin =
                        viewModel.isFacebookLogin()

                // Branches are checked in order, so Facebook wins over LINE and both win over
                // ThirdParty. A login matching none of the three logs no status event but still
                // runs every step below.
                when {
                    isFacebookLogin -> EventTracker.getInstance().logLoginStatus(
                        getString(StringRes2.fa_login_method_facebook),
                            getString(StringRes2.fa_login_status_finish)
                        ,
                            loginTimeSecond,
                            traceId
                    )
                    viewModel.repository.dataSource.isLineLogin() -> EventTracker.getInstance().logLoginStatus(
                        getString(StringRes2.fa_login_method_line),
                            getString(StringRes2.fa_login_status_finish)
                        ,
                            loginTimeSecond,
                            traceId
                    )
                    viewModel.repository.dataSource.getLoginType().value == LoginType.ThirdParty.value -> EventTracker.getInstance().logLoginStatus(
                        getString(StringRes2.fa_login_method_shop_account),
                            getString(StringRes2.fa_login_status_finish)
                        ,
                            loginTimeSecond,
                            traceId
                    )
                }

                // Send Member Info Tracking
                EventTracker.getInstance().sendMemberInfo(presenter.countryCode, presenter.phoneNumber)

                // Send the member's contact info to the tracker, migrating the member zone preferences first if needed
                context?.let { context ->
                    val tracker = EventTracker.getInstance()
                    // Member fields are read from this file, so when isMigrated reports false the
                    // listed legacy keys are migrated into it first; afterwards this step is
                    // skipped.
                    val preferences = PreferencesProvider.get(context, PreferenceFile.BrivaNor)
                    if (!PreferenceMigrator.isMigrated(preferences)) {
                        val legacyPreferences = LegacyPreferences.get(context)
                        // Each key is paired with the value type used for it; gender is the only
                        // Long, and every other field is a String.
                        val keys = arrayListOf(
                            PreferenceKey("com.login.member.typedef", PreferenceValueType.String),
                            PreferenceKey("com.login.member.fullname", PreferenceValueType.String),
                            PreferenceKey("com.login.member.gender", PreferenceValueType.Long),
                            PreferenceKey("com.login.member.barcode", PreferenceValueType.String),
                            PreferenceKey("com.login.member.barcodetype", PreferenceValueType.String),
                            PreferenceKey("com.login.member.einvoicecarrier", PreferenceValueType.String),
                            PreferenceKey("com.login.member.first.name", PreferenceValueType.String),
                            PreferenceKey("com.login.member.last.name", PreferenceValueType.String),
                            PreferenceKey("com.login.member.email", PreferenceValueType.String),
                            PreferenceKey("com.login.member.birthday", PreferenceValueType.String),
                            PreferenceKey("com.login.member.cellphone", PreferenceValueType.String),
                            PreferenceKey("com.login.member.country.code", PreferenceValueType.String),
                            PreferenceKey("com.login.member.country.profile.id", PreferenceValueType.String)
                        )
                        // Runs before the email read below, so a first run after migration still
                        // finds the email under the new file.
                        PreferenceMigrator.migrate(preferences, legacyPreferences, keys)
                    }
                    // The safe call and ifEmpty turn both a null and an empty stored email into
                    // null, so the tracker never receives "". Phone number and country code get
                    // the same treatment.
                    val email = preferences.getString("com.login.member.email", "")?.ifEmpty { null }
                    val phoneNumber = presenter.phoneNumber.ifEmpty { null }
                    val countryCode = presenter.countryCode.ifEmpty { null }
                    tracker.updateMemberContact(context, email, phoneNumber, countryCode)
                }

                // Notify the login session of the verified phone number
                AbstractLoginFragment.getLoginSession().memberInfoListener?.onPhoneNumberUpdated(presenter.phoneNumber)
                // memberInfoListener may be null; the safe calls then skip both notifications
                // without stopping the remaining steps.
                AbstractLoginFragment.getLoginSession().memberInfoListener?.onCountryCodeUpdated(presenter.countryCode)

                viewModel.completeLogin()
            }
        }
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // All view lookups and listeners are wired here rather than in onCreateView. The presenter
        // must already exist because the phone label reads from it.
        super.onActivityCreated(savedInstanceState)

        val v = rootView

        val tvPhoneNumber: TextView = v.findViewById<View>(IdResources.id_layout_phone).findViewById(
            IdResources.id_tv_phone_num
        )
        // The format string receives the country code first and the phone number second, e.g.
        // "886" and "912345678" fill its two placeholders in that order.
        tvPhoneNumber.text = String.format(
            getString(StringResources.login_phone_number_with_country_code_format),
            presenter.countryCode,
            presenter.phoneNumber
        )
        val mRegisterReminderMsg = v.findViewById<TextView>(IdResources.tv_register_reminder_msg)
        mRegisterReminderMsg.setOnClickListener(RegisterReminderClickListener(this, 2))
        mTvNoReceiveSMS = v.findViewById(IdResources.id_tv_no_receive_sms)
        mTvNoReceiveSMS.setOnClickListener(NoReceiveSmsClickListener(this, 2))
        // The link stays disabled until noReceiveSmsTicker counts below zero and enables it.
        mTvNoReceiveSMS.isEnabled = false
        // The countdown starts once the text view exists, and again for each recreated view.
        noReceiveSmsTimer.removeCallbacks(noReceiveSmsTicker)
        noReceiveSmsTimer.post(noReceiveSmsTicker)

        mEtChecksum = v.findViewById(IdResources.id_et_checksum)
        with(mEtChecksum) {
            initInput()
            editText.addTextChangedListener(ChecksumTextWatcher(this@LoginChecksumFragment))
        }

        mVerifyBoard = v.findViewById(IdResources.oversea_verify_board)
        mBtnResendVerifyCode =
                mVerifyBoard.findViewById(IdResources.oversea_btn_resend_checksum)
        mBtnResendVerifyCode.setOnClickListener(ResendChecksumClickListener(this, 2))
        verifyBoardTip = mVerifyBoard.findViewById(IdResources.oversea_verify_board_tip)
        mBtnDialVerify = mVerifyBoard.findViewById(IdResources.oversea_btn_dial_verify)
        mBtnDialVerify.setOnClickListener(ActionClickListener(this, 3))
        // Both verify buttons start in their enabled style, except that on the My navigation type
        // the dial button is hidden instead.
        setResendButtonEnabled()
        setDialVerifyButtonEnabled()

        mBtnDisable = v.findViewById(IdResources.id_btn_disable)
        // mBtnDisable is made visible while mBtnNext is set GONE further down, so the page opens
        // showing the disable-styled button.
        mBtnDisable.visibility = View.VISIBLE
        mBtnDisable.setTextColor(Color.parseColor("#ffffff"))
        mBtnNext = v.findViewById(IdResources.id_btn_next)

        // Branch order selects one button mode: Facebook, then LINE, then Torlanix, then
        // ThirdParty. If none matches, mBtnNext keeps the mode and text from its layout. The
        // opt-in setting chooses between the completed and next-step labels.
        if (viewModel.isFacebookLogin()) {
            mBtnNext.setLoginChecksumMode(FacebookLoginChecksumMode(activityNonNull))
            if (RegistrationSettingHelper.isOptInEnabled(RegistrationSettingHolder.registrationSettingMember)) {
                mBtnNext.text = getString(StringResources.login_checksum_completed)
                mBtnDisable.text = getString(StringResources.login_checksum_completed)
            } else {
                mBtnNext.text = getString(StringResources.login_checksum_nextstep)
                mBtnDisable.text = getString(StringResources.login_checksum_nextstep)
            }
        } else if (viewModel.repository.dataSource.isLineLogin()) {
            mBtnNext.setLoginChecksumMode(DefaultLoginChecksumMode(activityNonNull))
            if (RegistrationSettingHelper.isOptInEnabled(RegistrationSettingHolder.registrationSettingMember)) {
                mBtnNext.text = getString(StringResources.login_checksum_completed)
                mBtnDisable.text = getString(StringResources.login_checksum_completed)
            } else {
                mBtnNext.text = getString(StringResources.login_checksum_nextstep)
                mBtnDisable.text = getString(StringResources.login_checksum_nextstep)
            }
        } else if (viewModel.repository.dataSource.getLoginType().value == LoginType.Torlanix.value) {
            mBtnNext.setLoginChecksumMode(DefaultLoginChecksumMode(activityNonNull))
            mBtnDisable.text = getString(StringResources.login_checksum_nextstep)
        } else if (viewModel.repository.dataSource.getLoginType().value == LoginType.ThirdParty.value) {
            mBtnNext.setLoginChecksumMode(ThirdPartyLoginChecksumMode(activityNonNull))
            if (RegistrationSettingHelper.isOptInEnabled(RegistrationSettingHolder.registrationSettingMember)) {
                mBtnDisable.text = getString(StringResources.login_checksum_completed)
            } else {
                mBtnNext.text = getString(StringResources.login_checksum_nextstep)
                mBtnDisable.text = getString(StringResources.login_checksum_nextstep)
            }
        }

        mBtnNext.visibility = View.GONE
        mBtnNext.setOnClickListener(DismissClickListener(this, 4))

        // Opt-in options appear only outside the open and binding flows, only when opt-in is
        // enabled, and only for Facebook or ThirdParty logins. For example, a Facebook login in
        // the open flow gets no options group even with opt-in on.
        val isShowOptIn = !args.isOpenFlow && !args.isBindingFlow &&
                RegistrationSettingHelper.isOptInEnabled(RegistrationSettingHolder.registrationSettingMember)
        if (isShowOptIn && (viewModel.isFacebookLogin() || viewModel.repository.dataSource.getLoginType().value == LoginType.ThirdParty.value)) {
            val isOptInSplitDefaultChecked = RegistrationSettingHelper.isOptInDefaultChecked(RegistrationSettingHolder.registrationSettingMember)

            // mOptionsCheckGroup stays uninitialised when this branch is skipped. Split mode is
            // used only for Facebook with isEnableOptInSplit exactly true; a null setting or
            // entity counts as false.
            mOptionsCheckGroup = v.findViewById<OptionsCheckGroup>(IdResources.options_check_group). apply {
                visibility = View.VISIBLE
                setMode(
                        OptionsCheckGroup.OptionsCheckMode.Notify,
                    viewModel.isFacebookLogin() &&
                            RegistrationSettingHolder.registrationSettingMember?.registrationSettingEntity?.isEnableOptInSplit == true)
                setAllAgree(isOptInSplitDefaultChecked)
            }
        }

        // The open-flow layout is shown only in an open flow with a Facebook, ThirdParty or LINE
        // login; Torlanix logins never show it.
        val isShowOpenFlow = args.isOpenFlow && (viewModel.isFacebookLogin() ||
                viewModel.repository.dataSource.getLoginType().value == LoginType.ThirdParty.value ||
                viewModel.repository.dataSource.isLineLogin())
        if (isShowOpenFlow) {
            val openFlowLayout = v.findViewById<LinearLayout>(IdResources.layout_open_flow)
            openFlowLayout.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume posts the keyboard display 100 ms later through the edit view's own handler,
        // and onPause hides it, so the keyboard follows the page's foreground state.
        mEtChecksum.handler.postDelayed(mEtChecksum.showKeyboardRunnable, 100)
    }

    override fun onPause() {
        super.onPause()
        mEtChecksum.hideKeyboard()
    }

    override fun onAttach(context: Context) {
        // Version fields are assigned before super.onAttach, so they are ready when onCreate
        // builds the model and ChecksumHelper.
        val info = VersionInfoProvider.get() as VersionInfo
        versionCode = info.versionCode
        mVersionName = info.versionName

        if (context is FragmentActivity) {
            activityNonNull = context
            // ADJUST_RESIZE shrinks the window content above the soft keyboard, keeping the code
            // field and buttons visible while typing.
            activityNonNull.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        super.onAttach(context)
    }

    override fun showCouponBindingSuccessDialog(loginStatus: LoginStatus, settingsManager: SettingsManager?) {
        // 280 dp is converted to pixels with the current display metrics, e.g. 560 px at density
        // 2.0.
        val dialogWidth = DimensionUtils.dpToPx(280f, resources.displayMetrics)
        val dialogView = LayoutInflater.from(context).inflate(LayoutResources.login_coupon_binding_success_dialog, null)

        val dialog = AlertDialog.Builder(requireContext())
                .setView(dialogView)
                .create()

        val positiveButton: TextView? = dialogView.findViewById(IdResources.login_coupon_binding_dialog_positive_btn)
        // If the layout lacks the positive button, no theme or click handler is applied, and the
        // dialog can only be closed by other means.
        positiveButton?.let {
            ThemeManager.getInstance().setButtonTheme(positiveButton)
            positiveButton.setOnClickListener { dialog.dismiss() }
        }

        // The dismiss listener fires on any close, whether from the button or otherwise, and
        // carries loginStatus and settingsManager onward.
        dialog.setOnDismissListener(CouponBindingDismissListener(this, loginStatus, settingsManager))

        dialog.show()
        // Background and size are applied to the window after show(). The fixed width replaces the
        // default dialog width, and the height wraps the content.
        dialog.window?.setBackgroundDrawableResource(DrawableRes2.bg_round_dialog)
        dialog.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun showDialogError(msg: String) {
        // Each message dialog here passes an empty title; the dialogs differ only in the action
        // object handed along with the message.
        DialogUtils.showMessage(
                activityNonNull,
            "",
            msg,
            DialogErrorAction(this, 1),
            null
        )
    }

    override fun showErrorDialog(msg: String) {
        DialogUtils.showMessage(
                activityNonNull,
            "",
            msg,
            ErrorDialogAction(),
            null
        )
    }

    override fun showSmsErrorDialog(msg: String) {
        DialogUtils.showMessage(
                activityNonNull,
            "",
            msg,
            SmsErrorAction(this),
            null

        )
    }

    override fun showChecksumErrorWithAnimation(msg: String) {
        // The message dialog waits for the shake animation to end, so the shake is seen before the
        // dialog covers the field.
        mEtChecksum.shake(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                DialogUtils.showMessage(
                        activityNonNull,
                    "",
                    msg,
                    ChecksumErrorAction(),
                    null
                )
            }
        })
    }

    override fun showOtherError(msg: String) {
        DialogUtils.showMessage(
                activityNonNull,
            "",
            msg,
            OtherErrorAction(this, 3),
            null
        )
    }

    override fun showBindingError(
        settingsManager: SettingsManager?, loginStatus: LoginStatus,
            message: String
    ) {
        DialogHelper.showAlert(context, message, BindingErrorAction(this, loginStatus, settingsManager))
    }

    /**
     * Shows a fixed resource message, while showBindingError shows whatever message the caller
     * passes.
     */
    override fun showCyteroBindingEmpty(loginStatus: LoginStatus, settingsManager: SettingsManager?) {
        val errorMsg = requireContext().getString(StringResources.login_checksum_cytero_binding_empty)
        DialogHelper.showAlert(context, errorMsg, CyteroBindingEmptyAction(this, loginStatus, settingsManager))
    }

    override fun showSmsOvertimeDialog() {
        // Both overtime dialogs pass null as the second action and an empty final label.
        DialogUtils.showConfirm(
                activityNonNull,
            SmsOvertimeAction(this, 0),
            null,
            getString(StringResources.login_checksum_oversea_sms_overtimes),
            getString(StringResources.login_checksum_oversea_sms_overtimes_description),
            getString(StringResources.login_checksum_oversea_overtimes_confirm),
            ""
        )
    }

    override fun showDialOvertimeDialog() {
        DialogUtils.showConfirm(
                activityNonNull,
            DialOvertimeAction(this, 1),
            null,
            getString(StringResources.login_checksum_oversea_dial_overtimes),
            getString(StringResources.login_checksum_oversea_dial_overtimes_description),
            getString(StringResources.login_checksum_oversea_overtimes_confirm),
            ""
        )
    }

    override fun startDialVerifyCountdown() {
        // Posting starts dialVerifyTicker at once. Both buttons stay disabled until the count
        // drops below zero and the ticker re-enables each button whose overtime flag is false.
        dialVerifyTimer.post(dialVerifyTicker)
        setResendButtonDisabled()
        setDialVerifyButtonDisabled()
    }

    override fun navigateToLoginMain() {
        RouteLookup.RouteLookupHelper.create(RouterStringResources.routingLoginMainFragment).apply {
            AbstractLoginFragment.applyLoginRoute(this)
            navigate(activity, null)
        }
    }

    override fun navigateLoginBack() {
        AbstractLoginFragment.getTrackerHelper().navigateBack()
    }

    override fun navigateHome() {
        AbstractLoginFragment.getTrackerHelper().navigateHome()
    }

    /**
     * Opens the register page with the phone number verified on this page.
     */
    override fun navigateToRegister() {

        // Country and phone values come from the presenter, while the two flow flags come from the
        // navigation args.
        val countryCode = presenter.countryCode
        val countryProfileId = presenter.countryProfileId
        val phoneNumber = presenter.phoneNumber
        val isBindingFlow = args.isBindingFlow
        val isOpenFlow = args.isOpenFlow

        RouteLookup.RouteLookupHelper.create(RouterStringResources.routingLoginRegisterFragment).apply {
            configureExtras(
                RegisterRouteArgs(
                    countryCode,
                    phoneNumber,
                    isBindingFlow,
                    countryProfileId,
                    isOpenFlow
                )
            )
            AbstractLoginFragment.applyLoginRoute(this)
            navigate(requireActivity(), null)
        }
    }

    fun setDialVerifyButtonEnabled() {
        // The dial verification button is hidden for the My navigation type
        when (NavigationTypeEnum.from(ShopConfig.getNavigationType())) {
            NavigationTypeEnum.My -> mBtnDialVerify.visibility = View.GONE
            else -> {
                // The icon is tinted with one color for both tint arguments. The enabled and
                // disabled styles differ only in background, icon tint and text color.
                val dialIcon = activityNonNull.let { activity ->
                    val icon = ContextCompat.getDrawable(
                            activity,
                            DrawableResources.icon_login_call
                    )
                    val color = ContextCompat.getColor(activity,
                        ColorRes2.btn_dial_phone_icon)
                    CouponTabItem.getTintDrawable(icon, color, color)
                }
                mBtnDialVerify.isEnabled = true
                mBtnDialVerify.setBackgroundResource(DrawableResources.bg_login_resend_checksum_btn)
                mBtnDialVerify.setCompoundDrawablesWithIntrinsicBounds(dialIcon, null, null, null)
                mBtnDialVerify.setTextColor(ContextCompat.getColor(activityNonNull, ColorRes.cms_color_black_20))
            }
        }
    }

    fun setResendButtonEnabled() {
        val smsIcon = activityNonNull.let { activity ->
            val icon = ContextCompat.getDrawable(
                    activity,
                    DrawableResources.icon_login_resend
            )
            val color = ContextCompat.getColor(activity,
                ColorRes2.btn_sms_icon)
            CouponTabItem.getTintDrawable(icon, color, color)
        }
        mBtnResendVerifyCode.isEnabled = true
        mBtnResendVerifyCode.setBackgroundResource(DrawableResources.bg_login_resend_checksum_btn)
        mBtnResendVerifyCode.setCompoundDrawablesWithIntrinsicBounds(smsIcon, null, null, null)
        mBtnResendVerifyCode.setTextColor(ContextCompat.getColor(activityNonNull, ColorRes.cms_color_black_20))
    }

    fun setResendButtonDisabled() {
        mBtnResendVerifyCode.isEnabled = false
        // The disabled look uses a color resource as the background, and white for both the icon
        // tint and the text.
        mBtnResendVerifyCode.setBackgroundResource(ColorResources.login_btn_disable)

        val smsIcon = activityNonNull.let { activity ->
            val icon = ContextCompat.getDrawable(activity, DrawableResources.icon_login_resend)
            val color = ContextCompat.getColor(activity, ColorRes2.white)
            CouponTabItem.getTintDrawable(icon, color, color)
        }
        mBtnResendVerifyCode.setCompoundDrawablesWithIntrinsicBounds(smsIcon, null, null, null)
        mBtnResendVerifyCode.setTextColor(ContextCompat.getColor(activityNonNull, ColorRes2.white))
    }

    fun setDialVerifyButtonDisabled() {
        mBtnDialVerify.isEnabled = false
        mBtnDialVerify.setBackgroundResource(ColorResources.login_btn_disable)

        val dialIcon = activityNonNull.let { activity ->
            val icon = ContextCompat.getDrawable(activity, DrawableResources.icon_login_call)
            val color = ContextCompat.getColor(activity, ColorRes2.white)
            CouponTabItem.getTintDrawable(icon, color, color)
        }
        mBtnDialVerify.setCompoundDrawablesWithIntrinsicBounds(dialIcon, null, null, null)
        mBtnDialVerify.setTextColor(ContextCompat.getColor(activityNonNull, ColorRes2.white))
    }

    override fun updateVerifyBoardState() {
        // The tip changes only when both flags are set; each button is re-enabled independently
        // when its own flag is false. Example: with only dialOvertimes true, the tip is unchanged,
        // resend is re-enabled and dial stays as it was.
        if (dialOvertimes && smsOvertimes) {
            verifyBoardTip.text =
                    getString(StringResources.login_checksum_oversea_all_overtimes)
            verifyBoardTip.setTextColor(ContextCompat.getColor(activityNonNull,
                ColorRes2.oversea_overtimes_hint_text
            ))
        }
        if (!dialOvertimes) {
            setDialVerifyButtonEnabled()
        }
        if (!smsOvertimes) {
            setResendButtonEnabled()
        }
    }

    override fun resetVerifyBoard() {
        // Resets remaining to interval / 1000 seconds, stops ticking and clears the tip. The
        // buttons are left in whatever state they are in.
        dialVerifyTimer.remaining = dialVerifyTimer.interval / 1000
        dialVerifyTimer.removeCallbacks(dialVerifyTicker)
        verifyBoardTip.text = ""
    }


    /**
     * remaining holds the seconds shown to the user and is reset to interval / 1000 after the
     * count expires, ready for the next post.
     */
    val noReceiveSmsTimer: SettingsAdapter = SettingsAdapter(15000)

    val noReceiveSmsTicker = object : Runnable {

        // The current count is written before the check. Starting from 2, the runs show 2, 1 and
        // 0; the next run sees -1, replaces the text in the same call with the plain tip, enables
        // the link and resets remaining.
        override fun run() {
            mTvNoReceiveSMS.text = String.format(getString(StringResources.login_checksum_no_receive_tip_please_be_patient),
                noReceiveSmsTimer.remaining.toString())
            if (noReceiveSmsTimer.remaining < 0) {
                mTvNoReceiveSMS.text = getString(StringResources.login_checksum_no_receive_tip)
                mTvNoReceiveSMS.isEnabled = true
                noReceiveSmsTimer.remaining = noReceiveSmsTimer.interval / 1000
                noReceiveSmsTimer.removeCallbacks(this)
            } else {
                // The next tick is queued one second later, and remaining is decremented before
                // that tick runs, so each run displays a value one lower.
                noReceiveSmsTimer.postDelayed(this, 1000)
                noReceiveSmsTimer.remaining = noReceiveSmsTimer.remaining - 1
            }
        }
    }

    val dialVerifyTimer: SettingsAdapter = SettingsAdapter(30000)

    /**
     * Follows the same cycle as noReceiveSmsTicker, but on expiry it re-enables each button whose
     * overtime flag is false and clears the tip instead of enabling a link.
     */
    val dialVerifyTicker = object : Runnable {

        override fun run() {
            verifyBoardTip.text = String.format(getString(StringResources.login_checksum_oversea_resent_checksum_wait),
                    dialVerifyTimer.remaining.toString())
            if (dialVerifyTimer.remaining < 0) {
                if (!dialOvertimes) {
                    setDialVerifyButtonEnabled()
                }
                if (!smsOvertimes) {
                    setResendButtonEnabled()
                }
                dialVerifyTimer.remaining = dialVerifyTimer.interval / 1000
                dialVerifyTimer.removeCallbacks(this)
                verifyBoardTip.text = ""
            } else {
                // While remaining is zero or more, the tip keeps showing the wait text and the
                // buttons stay in their disabled style.
                dialVerifyTimer.postDelayed(this, 1000)
                dialVerifyTimer.remaining = dialVerifyTimer.remaining - 1
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Fill in the verification code taken from the SMS consent result
        if (requestCode == 2 && data != null && resultCode == Activity.RESULT_OK) {
            // This extra is the SMS message key of Google Play services' phone auth API. A missing
            // extra yields null, and the field is then left untouched.
            val message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE")
            if (message != null)
            {
                // Takes the first run of digits, e.g. "Code 482913 expires in 10 min" gives
                // "482913". A message without digits passes null to setText.
                val pattern = Pattern.compile("\\d+")
                val matcher = pattern.matcher(message)
                val code = if (matcher.find()) matcher.group(0) else null
                mEtChecksum.let {
                    it.setText(code)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both tickers are removed, so no queued tick updates views after the fragment is
        // destroyed.
        noReceiveSmsTimer.removeCallbacks(noReceiveSmsTicker)
        dialVerifyTimer.removeCallbacks(dialVerifyTicker)

        AppLogger.hideSoftInput(activityNonNull, mEtChecksum)
        // Cancels the presenter's job and closes the helper started in onCreate, ending work begun
        // for this fragment instance.
        presenter.job.cancel(null)
        defaultList.close()
    }
}
