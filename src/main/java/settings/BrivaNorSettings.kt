/*
 * Builds the member settings screen from small parts. CouponSelectorViewModel picks its mode from
 * whether it got a must-fill page info: with one it is RegisterMustFill with the header shown,
 * without one it is Edit. save posts progress to addCartProgress and the outcome to cartSuccess;
 * CartProgressObserver and CartAddObserver are functions of those Boolean values, and
 * LiveDataObserverAdapter turns such functions into LiveData observers. SaveClickListener checks
 * the form before it calls save. The rest are helpers for dialogs, preferences, routes, lazy view
 * lookup and reading route arguments.
 */
package settings

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ap.WalletLauncherFactory
import app.brivanor.BrivaNorPreferences
import app.brivanor.data.BrivaNorDataSaver
import app.cms.config.AppConfig
import app.rx.ErrorLoggingSubscriber
import app.theme.applySchedulers
import app.ui.radio.Navigator
import app.zenmetix.DialogHelper as MemberDialogs
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.zenmetix.MemberType
import com.torlanix.R
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import com.torlanix.brivanor.membersetting.field.MemberSettingFieldView
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.brivanor.RegistrationSettingMember
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.data.model.brivanor.VipMemberPostData
import com.torlanix.event.BrivanorSettingDatePickerEvent
import com.torlanix.membercard.MonthYearPickerDialog
import com.torlanix.retrofit.TorlaNixApiClient
import memberfield.DatePickerRequestListener
import routing.RouteArgs

/** Which form the member settings screen shows. */
enum class MemberSettingMode { Edit, Register, RegisterMustFill }

/** The registration page that sends the member here to fill in required data (JSON in the route's args). */
class RegisterMustFillPageInfo {
    var member: RegistrationSettingMember? = null
    var isFromShoppingCart: Boolean = false
}

class SettingUiState(
    val mode: MemberSettingMode,
    val registrationInfo: RegisterMustFillPageInfo?,
    val screenshotEnabled: Boolean,
    val showHeader: Boolean
)

/** The shop's member settings, as the screen reads them. */
class MemberConfig {
    /**
     * True when the saved member type equals LocationVip's name, ignoring case; it reads the
     * preferences through the app's global context on each call.
     */
    fun isLocationMemberOpen() = BrivaNorPreferences(app.core.ShopApp.context).getMemberType()
        .equals(MemberType.LocationVip.getName(), ignoreCase = true)
}

class MemberRepository {
    val config = MemberConfig()
}

/** The member settings screen's state: its mode, the member's status and saving the form. */
class CouponSelectorViewModel(private val pageInfo: RegisterMustFillPageInfo?) : ViewModel() {
    val mWsRepository = MemberRepository()
    val registrationLiveData = MutableLiveData<RegisterMustFillPageInfo?>()
    val locationLiveData = MutableLiveData<Boolean>()
    /**
     * True while a save call runs; both its result and its error set it back to false.
     */
    val addCartProgress = MutableLiveData<Boolean>()
    /**
     * Set only after a save returns: true just when the return code equals API0001.
     */
    val cartSuccess = MutableLiveData<Boolean>()
    /**
     * Built once at construction. With a page info the must-fill form is shown with its header.
     * Screenshot protection follows IsInfoSecurityEnable and is false when the display settings or
     * their data are missing.
     */
    private val state = SettingUiState(
        if (pageInfo != null) MemberSettingMode.RegisterMustFill else MemberSettingMode.Edit,
        pageInfo,
        displaysettings.MemberDisplaySettings.getDisplaySettings()?.Data?.IsInfoSecurityEnable ?: false,
        pageInfo != null
    )

    fun uiState() = state

    /**
     * Uses postValue rather than setting the value, so it may be called off the main thread;
     * observers get the page info the view model was made with.
     */
    fun loadBrivaNor(enableLocationMember: Boolean) {
        registrationLiveData.postValue(pageInfo)
    }

    /** Reports whether the member is already a store member. */
    fun loadLocationMember(enableLocation: Boolean) {
        // True only when statusTypeDef equals LocationVip's name; a null datum or vip member gives
        // false. The error handler is empty, so a failed call leaves locationLiveData as it was.
        TorlaNixApiClient.instance.webApiService.getVipInfo(AppConfig.getShopId(), enableLocation).applySchedulers()
            .subscribe({ locationLiveData.value = it.datum?.vipMember?.statusTypeDef == MemberType.LocationVip.getName() }, {})
    }

    /** Saves the form; cartSuccess tells whether the server took it. */
    fun save(postData: VipMemberPostData) {
        addCartProgress.value = true
        // Edit saves through insertOrUpdateVIPMember; every other mode registers through
        // registerVIPMember.
        val call = if (state.mode == MemberSettingMode.Edit) TorlaNixApiClient.instance.webApiService.insertOrUpdateVIPMember(postData)
        else TorlaNixApiClient.instance.webApiService.registerVIPMember(postData)
        call.applySchedulers().subscribeWith(object : ErrorLoggingSubscriber<ReturnCode>() {
            override fun onNext(result: ReturnCode) {
                addCartProgress.value = false
                cartSuccess.value = result.ReturnCode == "API0001"
            }

            // A failure clears the progress and reports false, the same as a rejected return code,
            // so observers of cartSuccess cannot tell the two apart.
            override fun onError(e: Throwable) {
                addCartProgress.value = false
                cartSuccess.value = false
            }
        })
    }
}

/**
 * Passes the page info into the view model; whatever class is requested, it gets a
 * CouponSelectorViewModel.
 */
class CouponFinishedCallback(private val pageInfo: RegisterMustFillPageInfo?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CouponSelectorViewModel(pageInfo) as T
}

/**
 * Lets plain functions such as RegistrationObserver or LocationObserver serve as LiveData
 * observers.
 */
class LiveDataObserverAdapter<T>(private val block: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = block(value)
}

/** The header over the settings form: registration title and the store member prompt. */
class MemberZoneHeaderView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * This init block must stay above the view properties. Kotlin runs initializers in declaration
     * order, so the layout is inflated before the findViewById calls below; moved lower, those
     * lookups would run on an empty view.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.membercard_settingcard_header, this, true)
    }

    val registrationFlowTitle: TextView = findViewById(R.id.registration_flow_text)
    val mWrittenInfoAlone: View = findViewById(R.id.member_writen_info_alone)
    val hasLocationMemberText: View = findViewById(R.id.member_has_locationmember)
    val locationMemberBelowText: View = findViewById(R.id.member_has_locationmember_below_text)
}

class RegistrationObserver(private val header: MemberZoneHeaderView) : (RegisterMustFillPageInfo?) -> Unit {
    override fun invoke(info: RegisterMustFillPageInfo?) {
        // Shows the registration title only when a page info exists, that is in must-fill mode.
        header.registrationFlowTitle.visibility = if (info != null) View.VISIBLE else View.GONE
    }
}

/** A store member has nothing to bind, so the prompt goes. */
class LocationObserver(private val header: MemberZoneHeaderView) : (Boolean) -> Unit {
    override fun invoke(isLocationMember: Boolean) {
        val visibility = if (isLocationMember) View.GONE else View.VISIBLE
        // Both prompt views share one visibility, so they appear and go together.
        header.hasLocationMemberText.visibility = visibility
        header.locationMemberBelowText.visibility = visibility
    }
}

/** Opens store member binding. */
class LocationMemberClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Opens the binding page with empty arguments against the hosting activity;
        // requireActivity throws when the fragment is not attached.
        Navigator.createPageRoute("com.torlanix.brivanor.memberbinding.MemberBindingFragment", Bundle()).run(fragment.requireActivity())
    }
}

class CartProgressObserver(private val overlay: View) : (Boolean) -> Unit {
    override fun invoke(running: Boolean) {
        // GONE rather than INVISIBLE, so a hidden overlay takes no layout space.
        overlay.visibility = if (running) View.VISIBLE else View.GONE
    }
}

/** After saving: a saved form closes the screen. */
class CartAddObserver(private val context: Context, private val fragment: Fragment) : (Boolean) -> Unit {
    override fun invoke(saved: Boolean) {
        // Any false result shows the missing-data message, including a failed call that save
        // reports as false.
        Toast.makeText(context, if (saved) R.string.brivanor_sync_success else R.string.member_data_missing_error_msg, Toast.LENGTH_SHORT).show()
        // The activity is null once the fragment is detached, and then nothing is finished.
        if (saved) fragment.activity?.finish()
    }
}

/** Save: checks the form, then hands it to the view model. */
class SaveClickListener(private val fragment: BrivaNorSettingFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // The field view is found by the scroll view's id; requireView throws when the fragment
        // has no view.
        val fields = fragment.requireView().findViewById<MemberSettingFieldView>(R.id.brivanor_scrollview)
        // Only valid input is saved. Invalid input shows the error dialog only when the form
        // reports missing data; otherwise the click does nothing here.
        if (fields.validateInputs()) {
            fragment.viewModel.save(fields.buildPostData())
        } else if (fields.memberSettingForm?.dataMissing == true) {
            // The dialog has an empty title, and its message is the missing-data string.
            ErrorDialogFragment.newInstance(fragment.requireActivity().supportFragmentManager, "",
                fragment.getString(R.string.member_data_missing_error_msg), null)
        }
    }
}

class MemberFieldListener(
    private val fragment: Fragment,
    private val fields: MemberSettingFieldView,
    private val overlay: FrameLayout
) : MemberSettingFieldView.Listener {
    override fun onDataReady() {
        // Save becomes clickable only once the fields report their data ready; the safe calls skip
        // a missing view or button.
        fragment.view?.findViewById<View>(R.id.settingcard_save)?.isClickable = true
    }

    override fun onCheckStateChanged(allChecked: Boolean) {
        // Any change of the check state hides the overlay, whether or not all boxes are checked.
        overlay.visibility = View.GONE
    }
}

class MemberFormListener(private val fragment: BrivaNorSettingFragment) : DatePickerRequestListener {
    /**
     * Forwards the event's view, date parts and birthday flag to the fragment's picker.
     */
    override fun onDatePicked(e: BrivanorSettingDatePickerEvent) =
        fragment.showDatePicker(e.view, e.year, e.month, e.day, e.isBirthday)
}

class DatePickListener(private val target: EditText) : MonthYearPickerDialog.Listener {
    override fun onDateSet(year: Int, month: Int) {
        // Writes a zero-padded four-digit year, a dash and a two-digit month, so month 7 becomes
        // 07.
        target.setText(String.format("%04d-%02d", year, month))
    }
}

/** A city or district chosen in the dialog goes into the form. */
class DialogCallback(private val fragment: Fragment) : MemberDialogs.Callback {
    override fun onValueSelected(item: VipMemberItemCommon) {
        val fields = fragment.requireView().findViewById<MemberSettingFieldView>(R.id.brivanor_scrollview)
        // The old and the new city columns both set the city, and a district sets the zip code
        // from its value; any other column is ignored.
        if (VipMemberItemCommon.TYPE.ADDRESS_CITY.toString() == item.columnName ||
            VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString() == item.columnName) {
            fields.setCity(item.value)
        } else if (VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString() == item.columnName) {
            fields.setZipCodeForDistrict(item.value)
        }
    }
}

class ScreenshotCallback(private val fragment: Fragment) : screenshot.ScreenshotCallback {
    override fun onScreenshotTaken() {
        // Shows the same message as ScreenshotAlert, but as a short toast; requireContext throws
        // once the fragment is detached.
        Toast.makeText(fragment.requireContext(), R.string.screenshot_alert_message, Toast.LENGTH_SHORT).show()
    }
}

/** A message with a confirm and an optional cancel button. */
object DialogHelper {
    fun show(context: Context, onConfirm: DialogInterface.OnClickListener?, onCancel: DialogInterface.OnClickListener?,
             title: String?, message: String?, confirm: String?, cancel: String?) {
        AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(confirm, onConfirm)
            .apply { if (cancel != null) setNegativeButton(cancel, onCancel) }.show()
    }
}

object PrefsHelper {
    /**
     * Each call creates a new BrivaNorDataSaver to read the preferences.
     */
    fun getPrefs(): SharedPreferences = BrivaNorDataSaver().preferences
}

/** Goes to the member zone. */
class ActivityRouter(private val context: Context) {
    /**
     * Returns itself, so callers can chain buildRoute().navigate(context).
     */
    fun buildRoute() = this
    fun navigate(context: Context) = Navigator.createPromotionRoute().run(context)
}

/**
 * The view is looked up on first access, and reading it before the fragment has a view throws.
 */
fun <T : View> Fragment.lazyFindView(id: Int) = lazy { requireView().findViewById<T>(id) }

inline fun <reified A : RouteArgs> Activity.navArgs() = lazy {
    // Calls the args class's static fromBundle by reflection, with an empty bundle when the intent
    // has no extras. A class without fromBundle(Bundle) throws on first access.
    A::class.java.getMethod("fromBundle", Bundle::class.java).invoke(null, intent.extras ?: Bundle()) as A
}

/** The bottom navigation's wallet tab. */
class SidebarClickHandler(private val launcher: WalletLauncherFactory.WalletLauncher, private val kind: Int) : () -> Unit {
    override fun invoke() = launcher.openMainActionPage()
}

interface BackPressHandler {
    fun handleBackPress(): Boolean
}

interface FinishAwareFragment {
    fun onActivityFinish()
}
