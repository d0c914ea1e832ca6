/*
 * A scrolling member settings form that loads member items, picks a country and its address
 * fields, checks the user's input and builds the data to post. The flow starts in loadMemberItems,
 * which sets the form, the registration setting and the disposable bag that later methods read.
 * Items come either from the registration setting's columns or from the member item and
 * country-city requests, and the results reach this view through the subscriber classes.
 * resolveCountryData then either uses the stored country directly or asks the server for a
 * default, which goes through CountryAliasCallback and applyCountryAddressForm. applyMemberData
 * stores the items and sets up the form, after which validateInputs and buildPostData work on the
 * form's members and input views.
 */
package com.torlanix.brivanor.membersetting.field

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.compose.runtime.internal.StabilityInferred
import app.theme.applySchedulers
import app.core.MemberPreferences as MemberCardIdStore
import com.torlanix.R
import com.torlanix.data.model.brivanor.CityArea
import com.torlanix.data.model.brivanor.CityList
import com.torlanix.data.model.brivanor.CountryCityEntity
import com.torlanix.data.model.brivanor.DistrictList
import com.torlanix.data.model.brivanor.RegistrationSettingMember
import com.torlanix.data.model.brivanor.VipKeyInData
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.data.model.brivanor.VipMemberItemData
import com.torlanix.data.model.brivanor.VipMemberPostData
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.views.OptionsCheckGroup
import app.cms.config.module.ModuleType
import io.reactivex.Flowable
import legacyprefs.LoginPreferences
import memberdata.MemberDataBinder
import memberform.CountryDataMerger
import memberform.MemberFlatMapper
import memberform.MemberInfoSubscriber
import memberform.MemberSettingForm
import memberform.ZipFunction
import memberform.ZipMemberSubscriber
import prefmigration.PreferenceEntry
import prefmigration.PreferenceType
import prefmigration.PreferenceUtils
import prefstore.PreferenceProvider
import prefstore.PreferenceScope
import registration.RegistrationSettingChecker
import y3.DisposableBag
import memberform.CountryAliasSubscriber
import o2.ShopConfig
import app.analytics.AnalyticsFacade
import android.view.LayoutInflater
import android.util.Patterns
import app.util.string.FormatUtils
import java.util.Locale

/**
 * A ScrollView that hosts the member setting form.
 */
@StabilityInferred(parameters = 0)
open class MemberSettingFieldView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ScrollView(context, attrs) {

    /**
     * In the shown code both callbacks are called only by applyMemberData, in this order, after
     * the form has been set up.
     */
    interface Listener {
        fun onCheckStateChanged(allChecked: Boolean)
        fun onDataReady()
    }

    // region Values
    var layoutInitialized: Boolean = false
        private set
    /**
     * Set by applyMemberData to true when any column in requiredColumnNames has a non-empty value.
     * For example, a filled EMAIL alone gives true.
     */
    var hasFilledFields: Boolean = false
        private set
    /**
     * Set by loadMemberItems. Every subscription started in this view is added to it only when it
     * is non-null.
     */
    var mCompositeDisposableHelper: DisposableBag? = null
    /**
     * This is the same list object as the current item data's datum.members, and buildPostData may
     * append a COUNTRY_ALIAS_CODE entry to it.
     */
    var members: MutableList<VipMemberItemCommon>? = null
        private set
    /**
     * Read by resolveCountryData, CountryAliasCallback and buildCityAreas. When it is null, no
     * country matches and no city areas are built.
     */
    var countryCities: ArrayList<CountryCityEntity>? = null
    var memberSettingForm: MemberSettingForm? = null
        private set
    var listener: Listener? = null
    /**
     * Stored by loadMemberItems and read only for the opt-in split flag in setupOptionsCheckGroup.
     */
    private var registrationSetting: RegistrationSettingMember? = null
    /**
     * Supplies cardId and guid. A null cardId is treated as 0 everywhere, which picks the
     * getVipInfo path in loadMemberItems and is posted as 0.
     */
    private val memberCardIdStore = MemberCardIdStore()
    /**
     * Used only by applyMemberData to set hasFilledFields. validateInputs asks the form through
     * isRequired instead.
     */
    private val requiredColumnNames = listOf(
        VipMemberItemCommon.TYPE.FIRST_NAME.toString(),
        VipMemberItemCommon.TYPE.LAST_NAME.toString(),
        VipMemberItemCommon.TYPE.BIRTHDAY.toString(),
        VipMemberItemCommon.TYPE.EMAIL.toString(),
        VipMemberItemCommon.TYPE.IDENTITY.toString(),
        VipMemberItemCommon.TYPE.LOCAL_PHONE.toString(),
        VipMemberItemCommon.TYPE.ADDRESS_DETAIL.toString(),
    )
    // endregion

    val headerContainer: LinearLayout? =
        LayoutInflater.from(getContext()).inflate(R.layout.brivanor_scrollview_layout, this, true)
            .findViewById(R.id.brivanor_scrollview_root)

    // region Options group setup
    fun setupOptionsCheckGroup(allMode: Boolean, allChecked: Boolean) {
        // Does nothing until a form is set. Each call creates a new OptionsCheckGroup and appends
        // it to the form's container, which is the header container after applyMemberData.
        memberSettingForm?.apply {
            // A missing registration setting or entity leaves the opt-in split switched off.
            val enableOptInSplit =
                registrationSetting?.registrationSettingEntity?.isEnableOptInSplit ?: false
            optionsCheckGroup = OptionsCheckGroup(activity)
            // The padding is 12dp on top and 6dp on each side, converted to pixels for the
            // activity, and 0 at the bottom.
            val paddingTop = FormatUtils.dpToPxWithContext(activity, 12f)
            val paddingLeft = FormatUtils.dpToPxWithContext(activity, 6f)
            val paddingRight = FormatUtils.dpToPxWithContext(activity, 6f)
            optionsCheckGroup.setPadding(paddingLeft, paddingTop, paddingRight, 0)

            // All mode sets every option from allChecked and then copies the shared
            // terms-and-privacy flag. Otherwise the group runs in terms-and-privacy mode and
            // allChecked is not used.
            if (allMode) {
                optionsCheckGroup.setMode(OptionsCheckGroup.CheckMode.All, enableOptInSplit)
                optionsCheckGroup.setAllAgree(allChecked)
                optionsCheckGroup.optionsStatus.isTermsPrivacyAgree =
                    ShopConfig.isTermsAndPrivacyChecked.value
                // The icons are redrawn after the status is changed so that they show the new
                // isTermsPrivacyAgree value.
                optionsCheckGroup.refreshIcons()
            } else if (allMode) {
                optionsCheckGroup.setMode(OptionsCheckGroup.CheckMode.Notify, enableOptInSplit)
                optionsCheckGroup.setAllAgree(allChecked)
            } else {
                optionsCheckGroup.setMode(
                    OptionsCheckGroup.CheckMode.TermsAndPrivacy,
                    enableOptInSplit
                )
                optionsCheckGroup.optionsStatus.isTermsPrivacyAgree =
                    ShopConfig.isTermsAndPrivacyChecked.value
                optionsCheckGroup.refreshIcons()
            }
            // The group is added last, so it sits below the fields the form has already placed in
            // the container.
            container.addView(optionsCheckGroup)
        }
    }
    // endregion

    // region Data serialization
    fun buildPostData(): VipMemberPostData {
        // Builds the post body: a map from column name to posted value, plus the shop id and the
        // card id (0 when unknown).
        val mems = members
        val city = memberSettingForm?.city
        // If members has no COUNTRY_ALIAS_CODE item, one is appended that carries the form's city.
        // A later call then finds this item instead of adding another.
        var countryCode = mems?.find {
            VipMemberItemCommon.TYPE.COUNTRY_ALIAS_CODE.toString() == it.columnName
        }
        if (countryCode == null && mems != null) {
            countryCode = VipMemberItemCommon().apply {
                columnName = VipMemberItemCommon.TYPE.COUNTRY_ALIAS_CODE.toString()
                value = city
            }
            mems.add(countryCode)
        }
        // With no form, the map is null and VipMemberPostData gets a null map.
        val postDataMap = memberSettingForm?.let { form ->
            val map = HashMap<String, String>()
            for (member in form.members) {
                val inputViews = form.inputViews
                var postValue = ""
                // Columns with an input view take the view's text. Other columns post
                // member.value, or an empty string when that value is null.
                if (inputViews.containsKey(member.columnName)) {
                    val realText = inputViews[member.columnName]!!.inputView.realText
                    val text: String = if (realText != null) {
                        if (VipMemberItemCommon.TYPE.IDENTITY.toString() == member.columnName) {
                            // Identity text is uppercased with the default locale, so a123456789
                            // is posted as A123456789.
                            realText.toString().uppercase(Locale.getDefault())
                        } else if (VipMemberItemCommon.TYPE.CELLPHONE.toString() == member.columnName) {
                            // Cellphone posts the stored member.value rather than the text shown
                            // in the view.
                            member.value
                        } else if (ShopConfig.isBirthdayWithoutDay() &&
                            VipMemberItemCommon.TYPE.BIRTHDAY.toString() == member.columnName
                        ) {
                            // Only year and month are entered, the day is fixed to 1
                            val parts = realText.toString().split("-")
                            // The text is expected to contain a hyphen. For example, 1990-05 is
                            // posted as 1990-05-1.
                            parts[0] + "-" + parts[1] + "-1"
                        } else {
                            realText.toString()
                        }
                    } else {
                        ""
                    }
                    // For drop-down columns, the shown text is matched against each entry's desc
                    // and that entry's value is posted. If nothing matches, an empty string is
                    // posted.
                    if (member.display != null) {
                        // Drop-down fields post the value of the chosen description
                        for (entity in member.display.dropDownEntities) {
                            if (entity.desc == text) {
                                postValue = entity.value
                                break
                            }
                        }
                    } else {
                        postValue = text
                    }
                } else {
                    val value = member.value
                    if (value != null) {
                        postValue = value
                    }
                }
                // When two members share a column name, the later one overwrites the earlier one
                // in the map.
                map[member.columnName] = postValue
            }
            map
        }
        return VipMemberPostData(postDataMap, ShopConfig.shopId(), (memberCardIdStore.cardId ?: 0L))
    }

    /**
     * Returns at once on null data or null datum, leaving all state unchanged. Otherwise it stores
     * the items, picks the form city and, when items and a listener exist, sets up the form.
     */
    fun applyMemberData(vipMemberItemData: VipMemberItemData?, city: String) {
        if (vipMemberItemData == null || vipMemberItemData.datum == null) return

        // The !! assumes datum.members is non-null. A blank value counts as filled here, since
        // only emptiness is checked.
        val fromFilled = vipMemberItemData.datum.members!!.any {
            requiredColumnNames.contains(it.columnName) && it.value != null && it.value.isNotEmpty()
        }
        hasFilledFields = fromFilled

        // A non-empty city argument is written here. The block further down writes the city again
        // with a fallback.
        memberSettingForm?.let { form ->
            if (city.isNotEmpty()) {
                form.city = city
            }
        }
        val localMems = vipMemberItemData.datum.members
        // members now shares its list object with vipMemberItemData, so entries added later by
        // buildPostData appear in both.
        members = localMems
        memberSettingForm?.setMembers(localMems)

        MemberDataBinder(context)
            .bind(vipMemberItemData)

        // Each read goes through brivaNorPreferences, so the legacy migration check runs first. An
        // empty stored email, cellphone or country code is sent as null rather than as an empty
        // string.
        AnalyticsFacade
            .getInstance().updateMemberInfo(
                context,
                brivaNorPreferences(context).getString("com.login.member.email", "").orEmpty().ifEmpty { null },
                brivaNorPreferences(context).getString("com.login.member.cellphone", "").orEmpty().ifEmpty { null },
                brivaNorPreferences(context).getString("com.login.member.country.code", "").orEmpty().ifEmpty { null }
            )

        // From here the form places its views in the inflated header container, which is also
        // where setupOptionsCheckGroup adds its group.
        memberSettingForm?.container = headerContainer

        // The final city is the argument when it is not blank, otherwise
        // ShopConfig.getCountryCode() when that is non-empty, otherwise the form's earlier value.
        // For example, city "" with shop code "XX" ends as "XX".
        memberSettingForm?.let { form ->
            val currentCity = if (city.isBlank()) {
                ShopConfig.getCountryCode()
            } else {
                city
            }
            if (currentCity.isNotEmpty()) {
                form.city = currentCity
            }
        }

        // Setup runs only when there are items and a listener is attached. Without a listener,
        // layoutInitialized stays false and the form is not set up. The city areas come from the
        // form city, or from the shop code when the form city is null.
        if (this.members?.isNotEmpty() == true) {
            listener?.let { l ->
                memberSettingForm?.setup(
                    this.members!!,
                    buildCityAreas(
                        memberSettingForm?.city ?: ShopConfig.getCountryCode(),
                        countryCities
                    ),
                    countryCities
                )
                l.onDataReady()
                l.onCheckStateChanged(true)
                // This flag is set only after setup and both listener callbacks have run.
                layoutInitialized = true
            }
        }
    }

    /** Returns the member zone preferences, moving the legacy login values over first if needed. */
    private fun brivaNorPreferences(context: Context): SharedPreferences {
        val preferences = PreferenceProvider.get(context, PreferenceScope.BrivaNor)
        // Only when isMigrated reports false are the listed keys copied from the legacy login
        // store into the member zone store. Gender is the only entry copied as a Long.
        if (!PreferenceUtils.isMigrated(preferences)) {
            val legacyPreferences = LoginPreferences.get(context)
            val entries = ArrayList<PreferenceEntry>()
            entries.add(PreferenceEntry("com.login.member.typedef", PreferenceType.String))
            entries.add(PreferenceEntry("com.login.member.fullname", PreferenceType.String))
            entries.add(PreferenceEntry("com.login.member.gender", PreferenceType.Long))
            entries.add(PreferenceEntry("com.login.member.barcode", PreferenceType.String))
            entries.add(PreferenceEntry("com.login.member.barcodetype", PreferenceType.String))
            entries.add(PreferenceEntry("com.login.member.einvoicecarrier", PreferenceType.String))
            entries.add(PreferenceEntry("com.login.member.first.name", PreferenceType.String))
            entries.add(PreferenceEntry("com.login.member.last.name", PreferenceType.String))
            entries.add(PreferenceEntry("com.login.member.email", PreferenceType.String))
            entries.add(PreferenceEntry("com.login.member.birthday", PreferenceType.String))
            entries.add(PreferenceEntry("com.login.member.cellphone", PreferenceType.String))
            entries.add(PreferenceEntry("com.login.member.country.code", PreferenceType.String))
            entries.add(PreferenceEntry("com.login.member.country.profile.id", PreferenceType.String))
            PreferenceUtils.migrate(preferences, legacyPreferences, entries)
        }
        return preferences
    }
    // endregion

    // region Load items
    fun loadMemberItems(
        miscOptionsAltObj: MemberSettingForm,
        getLastModifiedEntity: Int,
        compositeDisposableHelper: DisposableBag,
        processImageAnnotationForm: Boolean,
        createLoginBody: RegistrationSettingMember?
    ) {
        // These three fields are set only here, so this method must run before the others that
        // read the form, the registration setting or the disposable bag.
        registrationSetting = createLoginBody
        mCompositeDisposableHelper = compositeDisposableHelper
        memberSettingForm = miscOptionsAltObj

        // The local path needs processImageAnnotationForm to be true and
        // RegistrationSettingChecker to accept the setting. Any other case fetches the items from
        // the API.
        if (processImageAnnotationForm && RegistrationSettingChecker.isEnabled(createLoginBody)) {
            // Server-driven registration: use registration setting columns
            val columnProfile =
                createLoginBody?.registrationSettingEntity?.requiredProfile?.columnList ?: emptyList()
            val localMemberItems = ArrayList<VipMemberItemCommon>()
            // A null isUsing makes the column both used and required, and isUsing also sets the
            // required flag. For example, isUsing false gives a column that is neither used nor
            // required.
            for ((columnName, isUsing, value, columnHint, customName, display) in columnProfile) {
                val model = VipMemberItemCommon().apply {
                    this.columnName = columnName
                    setIsUsing(isUsing ?: true)
                    this.value = value
                    setIsRequire(isUsing ?: true)
                    this.columnHint = columnHint
                    this.customName = customName
                    this.display = display
                }
                localMemberItems.add(model)
            }
            // The items are wrapped in VipMemberItemData and VipKeyInData, which is the shape
            // resolveCountryData reads.
            val memberItemData =
                VipMemberItemData().apply {
                    this.datum = VipKeyInData().apply { this.members = localMemberItems }
                }
            resolveCountryData(memberItemData)
        } else {
            // Standard path: fetch from API
            val shopId = ShopConfig.shopId()
            val memId = (memberCardIdStore.cardId ?: 0L)
            val observableMember =
                TorlaNixApiClient.instance.webApiService
                        .getVIPMemberItem(shopId, memId, getLastModifiedEntity, memberCardIdStore.guid, true).applySchedulers()

            val observableCountry =
                TorlaNixApiClient.instance.webApiService
                        .getCountryCityList(ShopConfig.shopId(), (memberCardIdStore.cardId ?: 0L)).applySchedulers()

            // With a positive card id, Flowable.zip waits for both the member items and the
            // country list before ZipFunction merges them. With a null or 0 card id, getVipInfo
            // runs first and MemberFlatMapper receives both requests to decide what follows.
            if ((memberCardIdStore.cardId ?: 0L) > 0) {
                val countryDataMerger = CountryDataMerger(this)
                val subscriber = ZipMemberSubscriber(this)
                Flowable.zip(
                    observableMember,
                    observableCountry,
                    ZipFunction(countryDataMerger)
                )
                    .subscribeWith(subscriber)
                    .let { mCompositeDisposableHelper?.add(it) }
            } else {
                val observableAuth =
                    TorlaNixApiClient.instance.webApiService.getVipInfo(ShopConfig.shopId(), ShopConfig.isFeatureEnabled(ModuleType.LocationMember))
                        .applySchedulers()

                observableAuth
                    .flatMap(MemberFlatMapper(observableMember, observableCountry, this))
                    .subscribeWith(MemberInfoSubscriber(this))
                    .let { mCompositeDisposableHelper?.add(it) }
            }
        }
    }
    // endregion

    // region Validation
    fun validateInputs(): Boolean {
        // Returns false when no form is set. Earlier errors and flags are cleared first. Each
        // displayed member stops at its first failing check through continue, so a field shows at
        // most one error.
        memberSettingForm?.let { form ->
            val errorCollector = form.errorCollector
            errorCollector.errors.clear()
            form.hasError = false
            form.hasOutOfBoundError = false
            for (member in form.members) {
                // Null, unnamed and hidden members are skipped. The !! expects every displayed
                // member to have an input view.
                if (member != null && member.columnName != null && form.isDisplayed(member)) {
                    val fieldView = form.inputViews[member.columnName]!!
                    var realText: CharSequence? = fieldView.inputView.realText
                    val isRequired = form.isRequired(member)
                    val activity = form.activity
                    // An empty required field sets hasError but adds nothing to the collector.
                    // Either condition makes the result false.
                    if (isRequired && TextUtils.isEmpty(realText)) {
                        form.hasError = true
                        fieldView.setErrorMsg(activity.getString(R.string.torlanix_input_view_error_msg))
                        fieldView.showError()
                        continue
                    }
                    val lastNameType = VipMemberItemCommon.TYPE.LAST_NAME
                    if (member.columnName == lastNameType.toString() ||
                        member.columnName == VipMemberItemCommon.TYPE.FIRST_NAME.toString()
                    ) {
                        if (realText != null) {
                            // Leading and trailing characters at or below space are trimmed, and
                            // the trimmed text is written back into the view before the checks
                            // below run.
                            realText = realText.toString().trim { it <= ' ' }
                            fieldView.inputView.setText(realText)
                        }
                        // A single character from the listed set anywhere in the name is enough to
                        // fail it. For example, Ann&Bob fails.
                        if (realText != null) {
                            // Names must not contain special characters
                            if (Regex("[\uff5e\uff40\uff01\uff20\uff03\uff04\uff05\uff3e\uff06\uff0a\uff08\uff09\uff3f\uff0b\uff1d\u3001\u300c\u300d''\"\"\uff0f\uff5c\u300e\u300f\uff1a\uff1b\uff1f\u3002\u00b7\uff0e\uff0c~!@#$%^&*\\(\\)_+=\\|\\[\\]\\{\\}<>\\?;:'\"`]+")
                                    .containsMatchIn(realText.toString())
                            ) {
                                errorCollector.add(member.customName)
                                fieldView.setErrorMsg(activity.getString(R.string.torlanix_input_view_error_msg))
                                fieldView.showError()
                                continue
                            }
                        }
                        // Text longer than 50 characters after trimming sets hasOutOfBoundError
                        // and picks the last-name or first-name message. For example, 51
                        // characters fail and 50 pass.
                        if (realText != null && realText.length > 50) {
                            errorCollector.add(member.customName)
                            form.hasOutOfBoundError = true
                            if (member.columnName == lastNameType.toString()) {
                                fieldView.setErrorMsg(activity.getString(R.string.last_name_out_bound_error_msg))
                            } else if (member.columnName == VipMemberItemCommon.TYPE.FIRST_NAME.toString()) {
                                fieldView.setErrorMsg(activity.getString(R.string.first_name_out_bound_error_msg))
                            }
                            fieldView.showError()
                            continue
                        }
                    }
                    val emailType = VipMemberItemCommon.TYPE.EMAIL
                    // Every column except email, both phone types and zip code gets the general
                    // character check. Custom columns (whose name contains the CUSTOM text) and
                    // fixed-option columns skip all remaining checks.
                    if (member.columnName != emailType.toString() &&
                        member.columnName != VipMemberItemCommon.TYPE.CELLPHONE.toString() &&
                        member.columnName != VipMemberItemCommon.TYPE.LOCAL_PHONE.toString() &&
                        member.columnName != VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString()
                    ) {
                        if (member.columnName.contains(VipMemberItemCommon.TYPE.CUSTOM.toString()) ||
                            MemberSettingForm.hasFixedOptions(member)
                        ) {
                            continue
                        }
                        // Empty text passes. Non-empty text must be made up entirely of the listed
                        // code point ranges, ASCII letters and digits, whitespace and - / . , #.
                        // For example, "Apt 5, #3" passes.
                        if (!TextUtils.isEmpty(realText) && (realText == null ||
                                !Regex("^[\\u3400-\\u4db5\\u4e00-\\u9fa5\\u20000-\\u2a6d6\\u2a700-\\u2b734\\u2b740-\\u2b81d\\u2b820-\\u2cea1\\u2ceb0-\\u2ebe0\\u30000-\\u3134aa-zA-Z0-9\\s\\-/.,#]+$")
                                    .matches(realText.toString()))
                        ) {
                            errorCollector.add(member.customName)
                            fieldView.showError()
                            continue
                        }
                    }
                    // Email is checked against Android's EMAIL_ADDRESS pattern only when it is
                    // non-empty. For example, name@ fails.
                    if (member.columnName == emailType.toString()) {
                        if (!TextUtils.isEmpty(realText) && !Patterns.EMAIL_ADDRESS.matcher(realText).matches()) {
                            errorCollector.add(member.customName)
                            fieldView.showError()
                        }
                        continue
                    }
                    if (VipMemberItemCommon.TYPE.IDENTITY.toString() == member.columnName) {
                        if (!TextUtils.isEmpty(realText)) {
                            // The whole text must be one letter followed by exactly nine digits.
                            // For example, A123456789 passes and A12345678 fails; lower-case input
                            // passes too and is uppercased by buildPostData.
                            if (realText != null && Regex("[a-zA-Z]{1}\\d{9}").matches(realText.toString())) {
                                continue
                            }
                            errorCollector.add(member.customName)
                            fieldView.showError()
                        }
                        continue
                    }
                    if (VipMemberItemCommon.TYPE.LOCAL_PHONE.toString() == member.columnName) {
                        if (!TextUtils.isEmpty(realText)) {
                            // Local phone numbers may contain only digits, whitespace and - # ( )
                            // + *. For example, (02) 1234-5678 passes.
                            if (realText != null && Regex("^[0-9\\s\\-#()+*]+$").matches(realText.toString())) {
                                continue
                            }
                            errorCollector.add(member.customName)
                            fieldView.showError()
                        }
                        continue
                    }
                    // Zip codes may contain only ASCII letters, digits, whitespace and - / . , #.
                    // An empty zip code is accepted.
                    if (VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString() == member.columnName &&
                        !TextUtils.isEmpty(realText)
                    ) {
                        if (realText != null && Regex("^[a-zA-Z0-9\\s\\-/.,#]+$").matches(realText.toString())) {
                            continue
                        }
                        errorCollector.add(member.customName)
                        fieldView.showError()
                    }
                }
            }
            // The result is valid only with an empty collector and no empty required field. Every
            // out-of-bound error also adds a collector entry.
            if (errorCollector.errors.size <= 0 && !form.hasError) {
                return true
            }
        }
        return false
    }
    // endregion

    // region Country data resolution
    fun resolveCountryData(vipMemberItemData: VipMemberItemData) {
        // The !! assumes members is non-null. Resolution is needed when a LOCATION_COUNTRY column
        // exists with a null or empty value.
        val localMems = vipMemberItemData.datum.members!!
        val shouldResolveCountry =
            localMems.any {
                it.columnName == VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString() &&
                    (it.value == null || it.value.isEmpty())
            }

        // A list with no LOCATION_COUNTRY column also comes here, but isMatched stays false and
        // the code goes on to the server lookup.
        if (!shouldResolveCountry) {
            val cityList = this.countryCities
            var isMatched = false
            for (member in localMems) {
                if (member.columnName == VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString()) {
                    // isMatched is reset for each LOCATION_COUNTRY column, so only the last one
                    // decides. Its value must equal a displayName exactly, including case.
                    isMatched = false
                    if (!cityList.isNullOrEmpty()) {
                        for (city in cityList) {
                            if (city.displayName.equals(member.value, ignoreCase = false)) {
                                isMatched = true
                                break
                            }
                        }
                    }
                }
            }

            if (isMatched) {
                var selectedCountry: CountryCityEntity? = null
                for (member in localMems) {
                    if (member.columnName == VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString()) {
                        selectedCountry = countryCities?.firstOrNull {
                            it.displayName.equals(member.value, ignoreCase = false)
                        }
                    }
                }
                // A match exists, so this passes that country's aliasCode as the city. The address
                // columns are left as they are on this path.
                applyMemberData(vipMemberItemData, selectedCountry?.aliasCode ?: "")
                return
            }
        }

        // Look up default country by profile ID
        var countryProfileId =
            vipMemberItemData.datum.members!!
                .find {
                    it.columnName == VipMemberItemCommon.TYPE.COUNTRY_PROFILE_ID.toString()
                }?.let { common ->
                    common.value ?: "0"
                } ?: "0"

        // The profile id falls back to "0" when the column is missing, its value is null, or its
        // value is blank such as "  ".
        if (countryProfileId.isBlank()) {
            countryProfileId = "0"
        }

        // The reply goes through CountryAliasSubscriber to CountryAliasCallback, which calls
        // applyCountryAddressForm and then applyMemberData on this view.
        TorlaNixApiClient.instance.webApiService
                .getDefaultLocationCountry(ShopConfig.shopId(), countryProfileId).applySchedulers()
            .subscribeWith(CountryAliasSubscriber(CountryAliasCallback(vipMemberItemData, this@MemberSettingFieldView)))
            .let { mCompositeDisposableHelper?.add(it) }
    }
    // endregion

    // region Country address form
    fun applyCountryAddressForm(
        selectedCountry: CountryCityEntity?,
        memberList: MutableList<VipMemberItemCommon>?
    ) {
        // Replaces the address columns in memberList in place, putting the country's addressForm
        // where the first address column was, or at the end when there was none. For example,
        // [NAME, ADDR_A, ADDR_B, EMAIL] with the form [X, Y] becomes [NAME, X, Y, EMAIL]. When
        // memberSettingForm is null, no column counts as an address column and nothing is removed.
        val firstAddressIndex = memberList?.indexOfFirst { member ->
            (if (memberSettingForm != null) MemberSettingForm.isAddressColumn(member.columnName) else null) == true
        } ?: -1
        memberList?.removeIf { member ->
            (if (memberSettingForm != null) MemberSettingForm.isAddressColumn(member.columnName) else null) == true
        }
        // A null country or a null addressForm leaves the list with its address columns removed
        // and none added.
        selectedCountry?.let { country ->
            val addressFormMembers = country.addressForm
            if (addressFormMembers != null) {
                memberList?.let {
                    it.addAll(if (firstAddressIndex >= 0) firstAddressIndex else it.size, addressFormMembers)
                }
            }
        }
        // LOCATION_COUNTRY values are set to the chosen country's displayName, or to null when no
        // country was found.
        memberList?.forEach {
            if (VipMemberItemCommon.TYPE.LOCATION_COUNTRY.toString() == it.columnName) {
                it.value = selectedCountry?.displayName
            }
        }
    }
    // endregion

    // region Option group helpers
    val optionsCheckStatus: OptionsCheckGroup.OptionsStatus
        get() = memberSettingForm?.optionsCheckGroup?.optionsStatus ?: OptionsCheckGroup.OptionsStatus()

    /**
     * Writes the city only into the first displayed ADDRESS_CITY or ADDRESS_NEW_CITY member, then
     * passes it to form.updateCity. With no form, nothing happens.
     */
    open fun setCity(city: String) {
        memberSettingForm?.let { form ->
            for (member in form.members) {
                if (form.isDisplayed(member) &&
                    (VipMemberItemCommon.TYPE.ADDRESS_CITY.toString() == member.columnName ||
                        VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString() == member.columnName)
                ) {
                    member.value = city
                    break
                }
            }
            form.updateCity(city, true)
        }
    }

    /**
     * Copies into the ADDRESS_ZIPCODE member the zip code of the district named value, looked up
     * under the key for the form's current city. With no form, no zip member or no entry for that
     * key, nothing changes. When several districts share the name, the last one wins, and a null
     * zipCode sets the value to null.
     */
    fun setZipCodeForDistrict(value: String) {
        val memberSettingForm = memberSettingForm ?: return

        val form = memberSettingForm
        val key = form.districtKey(form.currentCity())
        val member = form.members.find {
            VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString() == it.columnName
        }
        if (member == null) return

        if (form.districtMap.containsKey(key)) {
            val districtList = form.districtMap[key]
            for (district in districtList!!) {
                if (district.districtName == value) {
                    member.value = district.zipCode?.toString()
                }
            }
        }
    }
    // endregion

    companion object {
        /**
         * Turns the country whose aliasCode equals cityAlias, with case counted, into CityArea
         * items, using only the cityList of its first zipCodeStates entry. No match, a null cities
         * list or null zipCodeStates gives an empty list.
         */
        fun buildCityAreas(
            cityAlias: String,
            cities: ArrayList<CountryCityEntity>?
        ): ArrayList<CityArea> {
            var selectedCityIndex: Int? = null
            if (cities != null) {
                selectedCityIndex = cities.indexOfFirst { entity ->
                    entity.aliasCode.equals(cityAlias, ignoreCase = false)
                }
            }
            var zipCodeStates: List<CityList>? = null
            if (selectedCityIndex != null && selectedCityIndex >= 0 && cities != null) {
                zipCodeStates = cities[selectedCityIndex].zipCodeStates?.get(0)?.cityList
            }
            val citiesTemp: ArrayList<CityArea> = arrayListOf()
            if (zipCodeStates != null) {
                for (zipCodeState in zipCodeStates) {
                    val cityArea =
                        CityArea().apply {
                            city = zipCodeState.city
                            cityName = zipCodeState.cityName
                        }
                    val districtList: ArrayList<DistrictList> = arrayListOf()
                    // The !! expects every city entry to carry a districtList.
                    for (kt in zipCodeState.districtList!!) {
                        val tempDistrictList =
                            DistrictList().apply {
                                // Zip codes are parsed from text into an Int. A non-numeric code
                                // makes Integer.parseInt throw NumberFormatException.
                                zipCode = kt.zipCode?.let { Integer.parseInt(it) }
                                district = kt.district
                                districtName = kt.districtName
                            }
                        districtList.add(tempDistrictList)
                    }
                    cityArea.districtLists = districtList
                    citiesTemp.add(cityArea)
                }
            }
            return citiesTemp
        }
    }
    /**
     * Index 0 puts the view above everything the form and the options group have added to the
     * header container.
     */
    fun setHeaderView(view: View) {
        headerContainer?.addView(view, 0)
    }
}
