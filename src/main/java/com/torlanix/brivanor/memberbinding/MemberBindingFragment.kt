/*
 * Collects member profile fields, submits a store-location VIP binding request and reacts to the
 * server's present-validation result. onCreate reads the display settings and builds a screenshot
 * detector when info security is on. onCreateView inflates the form, keeps save unclickable until
 * the field view reports its data ready, and routes date requests through showDatePicker. A save
 * tap runs onClick, which validates inputs before submitBinding chains the API call through two
 * mappers. Between onStart and onStop the fragment is registered with EventBus, so
 * onEventMainThread gets option-dialog events only while it is started.
 */
package com.torlanix.brivanor.memberbinding

import app.analytics.AnalyticsFacade
import app.theme.applySchedulers
import com.torlanix.R
import app.core.ShopApp
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.brivanor.presentvalidation.ReturnCode
import com.torlanix.event.BrivanorSettingDatePickerEvent as BrivaNorSettingDatePicker
import com.torlanix.event.BrivanorSettingShowDialogEvent
import app.memberform.DatePickerFragment
import com.torlanix.membercard.MonthYearPickerDialog
import com.torlanix.brivanor.membersetting.field.MemberSettingFieldView
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.views.OptionsCheckGroup
import o2.ShopConfig
import app.brivanor.BrivaNorPreferences
import displaysettings.MemberDisplaySettings
import de.greenrobot.event.EventBus
import memberbind.BindingRequestMapper
import memberbind.MessageDialogListener
import memberbind.MonthYearPickedListener
import memberbind.PresentConfirmListener
import memberbind.PresentValidationMapper
import memberbind.ScreenshotCallback
import memberfield.DatePickerRequestListener
import app.zenmetix.MemberType as MemberLevel
import app.zenmetix.DialogHelper
import memberform.MemberSettingForm
import h3.AppModuleRegistry
import a3.PermissionHelper
import present.PresentDialogState
import app.permissions.runtime.PermissionRequester
import app.ui.radio.Navigator
import util.StringUtils
import app.rx.ErrorLoggingSubscriber
import screenshot.ScreenshotAlert
import screenshot.ScreenshotDetector

open class MemberBindingFragment : RetrofitActionBarFragment(), View.OnClickListener, DialogInterface.OnClickListener {
    /**
     * True when the stored member type equals the Normal or Vip name, ignoring case; an empty type
     * matches neither.
     */
    val isNormalOrVipMember: Boolean
        get() = memberDataStore.getMemberType().equals(MemberLevel.Normal.getName(), ignoreCase = true) || memberDataStore.getMemberType().equals(MemberLevel.Vip.getName(), ignoreCase = true)
    lateinit var saveButton: Button
    lateinit var openCardFrameLayout: FrameLayout
    lateinit var settingField: MemberSettingFieldView
    lateinit var memberDataStore: BrivaNorPreferences

    /**
     * Stays null unless onCreate finds info security enabled, hence the safe calls in onStart and
     * onStop.
     */
    var securityGuard: ScreenshotDetector? = null
    lateinit var screenshotAlert: ScreenshotAlert
    var infoSecurityEnabled = false
    lateinit var securityHelper: PermissionHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        memberDataStore = BrivaNorPreferences(activity)
        MemberDisplaySettings()
        // A missing settings object, missing Data or missing flag leaves info security off.
        infoSecurityEnabled = MemberDisplaySettings.getDisplaySettings()?.Data?.IsInfoSecurityEnable ?: false

        securityHelper = PermissionHelper(PermissionRequester(requireActivity()))
        if (infoSecurityEnabled) {
            securityGuard = ScreenshotDetector(
                this.requireContext(), ScreenshotCallback(this), securityHelper)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.membercard_settingcard, container, false)

        val screenshotAlertView = rootView.findViewById<FrameLayout>(R.id.layout_screenshot_alert)
        screenshotAlert = ScreenshotAlert(screenshotAlertView)

        saveButton = rootView.findViewById<View>(R.id.settingcard_save) as Button
        saveButton.setBackgroundColor(ShopApp.context.getColor(R.color.btn_color_full))
        saveButton.text = getString(R.string.ok)
        saveButton.setOnClickListener(this)
        // Save stays unclickable until the field view calls onDataReady, so a tap cannot validate
        // a form that has not loaded.
        saveButton.isClickable = false

        settingField = rootView.findViewById(R.id.brivanor_scrollview)
        openCardFrameLayout = rootView.findViewById(R.id.opencard_framelayout)

        val builder = MemberSettingForm.Builder(activity)

        builder.datePickerListener = object : DatePickerRequestListener {
            override fun onDatePicked(e: BrivaNorSettingDatePicker) {
                if (e.isBirthday) {
                    // For a birthday field, a member whose stored type is non-empty and not Normal
                    // first gets an error dialog whose click handler opens the picker; an empty or
                    // Normal type goes straight to the picker.
                    if (memberDataStore.getMemberType().isNotEmpty() && !memberDataStore.getMemberType().equals(MemberLevel.Normal.getName(), ignoreCase = true)) {
                        val activity = requireActivity()
                        activity.getString(R.string.dialog_error_title)
                        val msg = activity.getString(R.string.member_zone_birthday_change_title)
                        val content = activity.getString(R.string.member_zone_birthday_change_content)
                        ErrorDialogFragment.newInstance(
                            activity.supportFragmentManager, msg, content,
                            DialogInterface.OnClickListener { _: DialogInterface?, _: Int -> showDatePicker(e) })
                    } else {
                        showDatePicker(e)
                    }
                } else {
                    showDatePicker(e)
                }
            }
        }

        settingField.loadMemberItems(builder, 1, disposables, false, null)
        settingField.listener = (object : MemberSettingFieldView.Listener {
            override fun onDataReady() {
                saveButton.isClickable = true
            }

            // On each check-state change, an address description view is appended to the form
            // container when a form exists. Normal or Vip members get the options check group
            // reset, and the open-card overlay is hidden.
            override fun onCheckStateChanged(e: Boolean) {
                val form = settingField.memberSettingForm
                if (form != null) {
                    val view = LayoutInflater.from(form.context)
                        .inflate(R.layout.membercard_setting_address_input_description_layout, null, false)
                    form.container.addView(view)
                }

                if (isNormalOrVipMember) {
                    settingField.setupOptionsCheckGroup(false, false)
                }

                openCardFrameLayout.visibility = View.GONE
            }
        })

        return rootView
    }

    @SuppressLint("SetTextI18n")
    fun showDatePicker(e: BrivaNorSettingDatePicker) {
        // When the shop config asks for a month-year picker, the event's year and month seed that
        // dialog and its listener receives the same event.
        if (ShopConfig.useMonthYearPicker()) {
            MonthYearPickerDialog.newInstance(e.year, e.month).also { picker ->
                picker.dateSetListener = MonthYearPickedListener(e)
            }.show(requireActivity().supportFragmentManager, "datePicker")
        } else {
            val year = e.year
            val month = e.month
            val day = e.day
            val maxDate = e.isBirthday
            val newFragment = DatePickerFragment()
            val bundle = Bundle()
            // A preset date is passed only when year, month and day are all non-zero; for example,
            // year 1990 with month 0 passes no date keys.
            if (year != 0 && month != 0 && day != 0) {
                bundle.putInt("datepickerfragment.bundle.year", year)
                bundle.putInt("datepickerfragment.bundle.month", month)
                bundle.putInt("datepickerfragment.bundle.day", day)
            }
            // Birthday requests set the has-max flag; other date fields pass false.
            bundle.putBoolean("datepickerfragment.bundle.has.max", maxDate)
            newFragment.arguments = bundle
            newFragment.editText = e.view
            newFragment.show(requireFragmentManager(), "datePicker")
        }
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
    }

    /**
     * Called on the main thread by EventBus for option-list events; the chosen item comes back
     * through the callback below.
     */
    fun onEventMainThread(e: BrivanorSettingShowDialogEvent) {
        e.view.isFocusable = false
        DialogHelper().show(activity, e,
            object : DialogHelper.Callback {
                override fun onValueSelected(commonItem: VipMemberItemCommon) {
                    // An old or new city column sets the city, and a district column sets the zip
                    // code for that district; any other column is ignored.
                    if (VipMemberItemCommon.TYPE.ADDRESS_CITY.toString() == commonItem.columnName ||
                            VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString() == commonItem.columnName) {
                        settingField.setCity(commonItem.value)
                    } else if (VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString() == commonItem.columnName) {
                        settingField.setZipCodeForDistrict(commonItem.value)
                    }
                }
            }, this)
    }

    /**
     * Logs a UI analytics event, then posts the form data and shows the open-card overlay right
     * after subscribing; only onError hides the overlay again.
     */
    fun submitBinding() {
        val ga = AnalyticsFacade.getInstance()
        ga.trackGaEvent(getString(R.string.ga_category_ui_action), getString(R.string.ga_action_location_member), getString(R.string.ga_label_location_member_binding_btn))

        // The response passes through BindingRequestMapper, then PresentValidationMapper; onNext
        // casts each emitted item to MemberPresentValidation, so the second mapper must emit that
        // type.
        val observable = TorlaNixApiClient.instance.webApiService.bindingShopLocationVIPMember(settingField.buildPostData())
            .applySchedulers()
            .flatMap(BindingRequestMapper(this))
            .flatMap(PresentValidationMapper(this))
            .subscribeWith(object : ErrorLoggingSubscriber<Any>() {
                override fun onError(e: Throwable) {
                    // Posted to the view so that the visibility change runs on its UI thread.
                    openCardFrameLayout.post { openCardFrameLayout.visibility = View.GONE }
                    StringUtils.logError(e)
                }

                override fun onNext(e: Any) {
                    val presentValidation = e as MemberPresentValidation
                    val activity: FragmentActivity = requireActivity()
                    // Present shows a present dialog built from three flags that default to false.
                    // Message shows the server text, or an empty string if it is null. Any other
                    // return code is treated as success.
                    when (presentValidation.returnCode) {
                        ReturnCode.Present -> {
                            val dialogType = PresentDialogState.create(
                                presentValidation.data?.hasCyteRo ?: false,
                                presentValidation.data?.hasPoint ?: false,
                                presentValidation.data?.hasOuterPresent ?: false
                            )
                            AppModuleRegistry.getDialogHelper().showPresentDialog(
                                activity,
                                presentValidation.data?.displayName ?: "",
                                dialogType,
                                PresentConfirmListener(activity)
                            )
                        }
                        ReturnCode.Message -> {
                            val message = AppModuleRegistry.getDialogHelper()
                            message.showMessageDialog(activity, presentValidation.message
                                    ?: ""
                                , MessageDialogListener(activity)
                            )
                        }
                        else -> {
                            // success
                            Toast.makeText(activity, activity.getString(R.string.brivanor_sync_success), Toast.LENGTH_SHORT)
                                .show()
                            // The activity is finished before the promotion route is run from that
                            // same activity instance.
                            activity.finish()

                            Navigator.createPromotionRoute().run(activity)
                        }
                    }
                }
            })

        // Added to the fragment's disposables so that the subscription is tracked with its other
        // ones.
        addDisposable(observable)
        openCardFrameLayout.visibility = View.VISIBLE

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setTitle(getString(R.string.brivanor_storememberdata_title))
        if (activity is ContentFragmentHolderActivity) {
            (activity as ContentFragmentHolderActivity).resetActionBar()
        }
    }

    override fun onStart() {
        super.onStart()
        // Screenshot observation runs only while the fragment is started; onStop cancels the
        // detector's observeJob.
        if (infoSecurityEnabled) {
            securityGuard?.startObserving()
        }
        // Registers this fragment for events such as BrivanorSettingShowDialogEvent.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        if (infoSecurityEnabled) {
            securityGuard?.observeJob?.cancel(null)
        }
        // Pairs with the register in onStart, so dialog events stop arriving once the fragment
        // stops.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Normal or Vip members must pass validation and have agreed to the terms and privacy policy;
     * without that agreement, the inline alert is shown instead. Other member types need only
     * valid inputs. Any validation failure goes to showDataMissingError.
     */
    override fun onClick(v: View) {
        if (isNormalOrVipMember) {
            val validationResult = settingField.validateInputs()
            if (validationResult) {
                val optionsCheckGroup: OptionsCheckGroup? = settingField.memberSettingForm?.optionsCheckGroup
                if (optionsCheckGroup?.optionsStatus?.isTermsPrivacyAgree == true) {
                    submitBinding()
                } else {
                    settingField.memberSettingForm?.optionsCheckGroup?.findViewById<View>(R.id.agree_terms_privacy_alert)?.visibility = View.VISIBLE
                }
            } else {
                showDataMissingError()
            }
        } else if (settingField.validateInputs()) {
            submitBinding()
        } else {
            showDataMissingError()
        }
    }

    /**
     * Scrolls to the top when the form sets scrollToTop. It shows an error dialog with an empty
     * title only when the form sets dataMissing. If neither flag is set, nothing visible happens.
     */
    fun showDataMissingError() {
        val focusToGenderRadioGroup = settingField.memberSettingForm?.scrollToTop == true
        if (focusToGenderRadioGroup) {
            settingField.smoothScrollTo(0, 0)
        }
        val showDataMissingError = settingField.memberSettingForm?.dataMissing == true
        if (showDataMissingError) {
            val activity = requireActivity()
            activity.getString(R.string.dialog_error_title)
            val msg = getString(R.string.member_data_missing_error_msg)
            ErrorDialogFragment.newInstance(activity.supportFragmentManager, "", msg, null)
        }
    }
}
