/*
 * Drives a phone-number input with a country-code selector. It loads country profiles from the
 * repository, picks a default country, formats the code label, decides whether the selector can be
 * tapped, and checks the entered number against the chosen country's pattern. attachView must run
 * first, because every view call goes through the view it stores, and it also starts the first
 * load. Both load paths pass the response to handleCountryProfileList and then recompute
 * clickability in doFinally, so the selector's state is refreshed whether the request ends
 * normally or with an error.
 */
package app.login.country

import androidx.annotation.VisibleForTesting
import app.cms.config.AppConfig
import app.rx.DisposableHolder
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.data.model.login.GetCountryProfileListResponse
import util.StringUtils.createDefaultSubscriber
import java.util.Locale
import java.util.regex.Pattern

class CountryPhoneInputPresenter(
    private val compositeDisposableHelper: DisposableHolder,
    private val phoneNumberInputRepository: CountryProfileRepository,
) : PhoneInputPresenter {
    private lateinit var view: PhoneInputView
    private var countrySelectListener: OnCountrySelectedListener? = null
    /**
     * Null until a response with a non-empty list arrives; a later empty or null list keeps the
     * previous one.
     */
    private var countryList: List<CountryProfile>? = null

    private var selectedCountry: CountryProfile? = null
    // 當 isCountryListLocked == true 或是 後台資料國碼只有一筆的情況 一律無法編輯國碼
    private var isCountryListLocked: Boolean = false

    override fun showError(msg: String) {
        view.showError(msg)
    }

    override fun getCellPhone(): String {
        return view.getCellPhone()
    }

    override fun getCountryCode(): String {
        return selectedCountry?.countryCode ?: ""
    }

    override fun attachView(view: PhoneInputView) {
        this.view = view
        compositeDisposableHelper.disposables.add(phoneNumberInputRepository.getCountryProfileList()
            .doFinally {
                updateCountrySelectability()
            }
            .subscribeWith(createDefaultSubscriber {
                handleCountryProfileList(it)
            })
        )
    }

    override fun getSelectedCountry() = selectedCountry

    override fun setCountryListLocked(locked: Boolean) {
        isCountryListLocked = locked
    }

    override fun loadCountryList() {
        compositeDisposableHelper.disposables.add(phoneNumberInputRepository.getCountryProfileList()
            .doFinally {
                updateCountrySelectability()
            }
            .subscribeWith(createDefaultSubscriber {
                    handleCountryProfileList(it)
                    // This runs after the list is stored, so the dialog opens on fresh data; the
                    // view shows nothing if the list is still empty or no country is selected.
                    view.showCountryListDialog()
                }
            )
        )
    }

    override fun checkPhoneNumber() {
        val countryProfile = selectedCountry
        if (countryProfile == null) {
            view.showPhoneError()
            return
        }

        val phone = view.getCellPhone()

        // A null pattern counts as a mismatch, and matches() needs the whole input to fit, so a
        // pattern of \d{9} rejects a 10-digit number.
        val isMatch = countryProfile.pattern?.let {
            Pattern.compile(it).matcher(phone).matches()
        } ?: false

        if (!isMatch) {
            view.showFormatError()
            return
        }

        countrySelectListener?.onCountryAndPhoneSelected(countryProfile, phone)
    }

    override fun selectCountry(countryProfile: CountryProfile) {
        selectedCountry = countryProfile
        updateCountrySelectability()
        updateCountryCodeText()
    }

    override fun setOnCountrySelectedListener(listener: OnCountrySelectedListener) {
        countrySelectListener = listener
    }

    override fun getCountryList() = countryList

    /**
     * 0 stands for no selection.
     */
    override fun getSelectedCountryId() = selectedCountry?.id ?: 0

    @VisibleForTesting
    fun updateCountrySelectability() {
        // A lock or a list of exactly one entry keeps the selector disabled; a null list, meaning
        // nothing has loaded yet, leaves it enabled.
        if (isCountryListLocked || countryList?.size == 1) {
            view.setCountryCodeClickable(false)
        } else {
            view.setCountryCodeClickable(true)
        }
    }

    @VisibleForTesting
    fun handleCountryProfileList(data: GetCountryProfileListResponse) {
        // Only the return code API0001 updates state; any other code leaves the list and selection
        // unchanged.
        when (data.returnCode) {
            "API0001" -> {
                val list = data.data
                if (list != null && list.isNotEmpty()) {
                    countryList = list
                    // This prefers the entry whose alias matches the configured alias, ignoring
                    // case. Config "Ab" with aliases ["cd", "ab"] picks the second entry, and with
                    // no match the first entry is used. Each successful load does this again and
                    // replaces an earlier selectCountry choice.
                    selectedCountry =
                        list.firstOrNull {
                            AppConfig.instance.getCountryAliasCode().lowercase(Locale.getDefault()) == it.aliasCode.lowercase(Locale.getDefault())
                        } ?: list[0]
                    updateCountryCodeText()
                }
            }
        }
    }

    fun updateCountryCodeText() {
        // The label is the alias, then "+", then the country code: alias "AB" with code "12" gives
        // "AB+12", and with no selection the label is just "+".
        val countryCode = StringBuilder().apply {
            append(selectedCountry?.aliasCode ?: "")
            append("+")
            append(selectedCountry?.countryCode ?: "")
        }.toString()
        view.setCountryCode(countryCode)
    }

    interface OnCountrySelectedListener {
        fun onCountryAndPhoneSelected(countryProfile: CountryProfile, phone: String)
    }
}
