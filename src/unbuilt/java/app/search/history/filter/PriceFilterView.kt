/*
 * A filter panel that inflates its layout into itself and lets the user set a price range, pick
 * pay and shipping types as checkbox chips, and toggle precise search. The shared ListLiveData of
 * SearchQueryOptions holds the state it reads and writes, so setQueryOptionsLiveData must run
 * first: clearFilters, applyFilters and the precise-search listener all read the lateinit
 * queryOptions. The pay/shipping and price-range sources are each observed for one delivery only,
 * to build the chips and the title. The query-options observer stays attached and pushes each new
 * value back into the chips and price fields.
 */
package app.search.history.filter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.core.CmsDrawableIds
import app.core.StringResources
import app.cms.config.AppConfig
import app.core.base.livedata.ListLiveData
import app.price.PriceFormatHelper
import app.core.base.util.theme.AppCompatTintUtil
import app.theme.ThemeColorManager
import app.searchresult.PayAndShippingType
import app.core.searchresult.SearchQueryOptions
import app.searchresult.TypeForSearch
import app.core.shipping.ShippingProfileType
import app.types.PaymentTypeDef
import com.torlanix.base.views.custom.AverageLayout
import com.torlanix.data.model.search.SearchPriceRange
import FilterCheckedChangeListener
import FilterPriceInputProvider
import FilterTextViewProvider
import HashSetFactory
import SearchFilterLayoutGetter

class PriceFilterView(context: Context) : LinearLayout(context) {
    /**
     * This holds the filter itself with the layout's children attached; the first read, such as by
     * PreciseSearchCheckBoxProvider, performs the inflation.
     */
    internal val view: View by lazy(FilterLayoutProvider(this@PriceFilterView))

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val minPrice: EditText by lazy(FilterPriceInputProvider(1, this@PriceFilterView))

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val maxPrice: EditText by lazy(FilterPriceInputProvider(0, this@PriceFilterView))
    private val priceTitle: TextView by lazy(FilterTextViewProvider(0, this@PriceFilterView))
    private val payLayout: AverageLayout by lazy(SearchFilterLayoutGetter(0, this@PriceFilterView))
    private val shippingLayout: AverageLayout by lazy(SearchFilterLayoutGetter(1, this@PriceFilterView))
    private val resetText: TextView by lazy(FilterTextViewProvider(1, this@PriceFilterView))
    private val tvPayTypeTitle: TextView by lazy(FilterTextViewProvider(2, this@PriceFilterView))
    private val tvShippingTypeTitle: TextView by lazy(FilterTextViewProvider(3, this@PriceFilterView))

    internal val selectPayTypes: HashSet<String> by lazy(HashSetFactory.emptySetFactory)

    internal val selectShippingTypes: HashSet<String> by lazy(HashSetFactory.setFactory)
    private val preciseSearchCheckBox: AppCompatCheckBox by lazy(PreciseSearchCheckBoxProvider(this@PriceFilterView))

    /**
     * One instance is shared by every pay chip created in setPayAndShippingLiveData, and
     * shippingCheckListener is shared the same way by every shipping chip.
     */
    private var payCheckListener: CompoundButton.OnCheckedChangeListener =
        FilterCheckedChangeListener(0, this@PriceFilterView)
    private var shippingCheckListener: CompoundButton.OnCheckedChangeListener =
        FilterCheckedChangeListener(1, this@PriceFilterView)

    /**
     * Assigned only by setQueryOptionsLiveData; a read before that throws
     * UninitializedPropertyAccessException, for example from a reset click.
     */
    lateinit var queryOptions: ListLiveData<SearchQueryOptions>

    private val lifecycleOwner: LifecycleOwner
        get() {
            // All three observe calls bind to the hosting context, so this view must be created
            // with a context that is itself a LifecycleOwner; otherwise each of them throws.
            val owner = context
            if (owner !is LifecycleOwner) {
                throw IllegalStateException("return context should always be LifecycleOwners in view")
            }
            return owner
        }

    /**
     * Property initializers and this block run in declaration order, so the lazies and listeners
     * above already exist; reading preciseSearchCheckBox here forces the layout inflation during
     * construction.
     */
    init {
        // Decimal input is enabled only when the config Amount is positive; otherwise the fields
        // keep the input type they already have.
        if (PriceFormatHelper.getInstance().config.Amount > 0) {
            minPrice.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            maxPrice.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }

        resetText.setOnClickListener(ResetClickListener(this@PriceFilterView))

        // The initial state is set before the listener is attached, so it never reaches
        // PreciseSearchCheckListener, which would read the still-uninitialized queryOptions.
        preciseSearchCheckBox.isChecked = AppConfig.isPreciseSearchEnabled
        preciseSearchCheckBox.setOnCheckedChangeListener(PreciseSearchCheckListener(this@PriceFilterView))
    }

    @VisibleForTesting
    fun clearFilters() {
        // A new object is published instead of editing the old one, so observers fire. Only
        // keyword, orderBy and shopId carry over, preciseSearch is forced to false, and every
        // other field takes the constructor's value.
        val queryOptionsValue = queryOptions.value
        queryOptions.value = SearchQueryOptions(
            queryOptionsValue.keyword,
            queryOptionsValue.orderBy,
            queryOptionsValue.shopId,
            preciseSearch = false
        )

        // The assignment above has already run the setQueryOptionsLiveData observer; these steps
        // then empty the fields, the selection sets and every chip directly.
        minPrice.setText("")
        maxPrice.setText("")
        selectPayTypes.clear()
        selectShippingTypes.clear()
        // Unchecking fires PreciseSearchCheckListener, which writes false into the new options
        // object; unchecking the chips below fires the shared pay and shipping listeners.
        preciseSearchCheckBox.isChecked = false
        // The casts assume that the layouts hold only CheckBox children; any other child throws
        // ClassCastException.
        for (i in 0 until payLayout.childCount) {
            val pay = payLayout.getChildAt(i) as CheckBox
            pay.isChecked = false
        }

        for (i in 0 until shippingLayout.childCount) {
            val shipping = shippingLayout.getChildAt(i) as CheckBox
            shipping.isChecked = false
        }
    }

    fun applyFilters() {
        // Prices are stored exactly as typed, so an empty field gives an empty string rather than
        // null.
        val minPriceStr = minPrice.text.toString()
        val maxPriceStr = maxPrice.text.toString()
        // Edits go to a copy, so the object that observers already hold stays unchanged until the
        // new value is published below.
        val queryOptionsValue = queryOptions.value.deepCopy()
        queryOptionsValue.minPrice = minPriceStr
        queryOptionsValue.maxPrice = maxPriceStr
        // The option sets are replaced wholesale: selections {A} over existing options {A, B}
        // leave just {A}.
        queryOptionsValue.payTypes.clear()
        queryOptionsValue.payTypes.addAll(selectPayTypes)
        queryOptionsValue.shippingTypes.clear()
        queryOptionsValue.shippingTypes.addAll(selectShippingTypes)

        // This notifies the setQueryOptionsLiveData observer, which rewrites the chips and price
        // fields from this same value.
        queryOptions.value = queryOptionsValue
    }

    fun setPayAndShippingLiveData(liveData: LiveData<PayAndShippingType>) {
        liveData.observe(
            lifecycleOwner,
            object : Observer<PayAndShippingType> {
                override fun onChanged(payAndShippingType: PayAndShippingType) {
                    // Both layouts are rebuilt from scratch for the delivered value.
                    payLayout.removeAllViews()
                    shippingLayout.removeAllViews()

                    if (payAndShippingType.payTypes.isNotEmpty()) {
                        for (info in payAndShippingType.payTypes) {
                            for (payType in PaymentTypeDef.values()) {
                                // A pay type gets a chip only if its typeDef contains some
                                // PaymentTypeDef value as a case-sensitive substring. The break
                                // stops at the first match, so each entry yields at most one chip
                                // even when several values match.
                                if (info.typeDef != null && info.typeDef!!.contains(payType.value, ignoreCase = false)) {
                                    val payCheckBox = createFilterCheckBox(this@PriceFilterView, info)
                                    payCheckBox.setOnCheckedChangeListener(payCheckListener)
                                    payLayout.addView(payCheckBox)
                                    break
                                }
                            }
                        }
                    } else {
                        // The title is hidden only for an empty list; a non-empty list with no
                        // match leaves the title shown over an empty layout.
                        tvPayTypeTitle.visibility = View.GONE
                    }

                    if (payAndShippingType.shippingTypes.isNotEmpty()) {
                        for (info in payAndShippingType.shippingTypes) {
                            for (payType in ShippingProfileType.values()) {
                                // Shipping types match enum names rather than values. A typeDef
                                // equal to CashOnDelivery fails the inner test for every name and
                                // never reaches the break, so it gets no chip; a longer typeDef
                                // that merely contains that name still gets one.
                                if (info.typeDef != null && info.typeDef!!.contains(payType.name, ignoreCase = false)) {
                                    // Cash on delivery is not offered as a shipping filter
                                    if (info.typeDef != ShippingProfileType.CashOnDelivery.name) {
                                        val shippingCheckBox = createFilterCheckBox(this@PriceFilterView, info)
                                        shippingCheckBox.setOnCheckedChangeListener(shippingCheckListener)
                                        shippingLayout.addView(shippingCheckBox)
                                        break
                                    }
                                }
                            }
                        }
                    } else {
                        tvShippingTypeTitle.visibility = View.GONE
                    }

                    // Removing itself makes this observer one-shot: only the first delivered value
                    // builds the chips, and later values are ignored.
                    liveData.removeObserver(this)
                }
            }
        )
    }

    fun setPriceRangeLiveData(liveData: LiveData<SearchPriceRange>) {
        liveData.observe(
            lifecycleOwner,
            object : Observer<SearchPriceRange> {
                override fun onChanged(searchPriceRange: SearchPriceRange) {
                    // The title joins three string resources. The middle one is filled with Min
                    // and Max, formatted with the symbol hidden, and each part is colored across
                    // its whole length.
                    val priceOne = SpannableString(resources.getString(StringResources.search_price_range_1))
                    val priceTwo = SpannableString(
                        resources.getString(
                            StringResources.search_price_range_2,
                            PriceFormatHelper.newFormatter(searchPriceRange.Min).apply { this.isHideSymbol = true }.toString(),
                            PriceFormatHelper.newFormatter(searchPriceRange.Max).apply { this.isHideSymbol = true }.toString()
                        )
                    )
                    val priceThree = SpannableString(resources.getString(StringResources.search_price_range_3))

                    val shallowColor =
                        ThemeColorManager.getInstance().getBlack40Color(Color.parseColor("#999999"))
                    priceOne.setSpan(ForegroundColorSpan(shallowColor), 0, priceOne.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    val boldColor = ThemeColorManager.getInstance()
                        .getRegularRedColor(Color.parseColor("#ff5353"))
                    priceTwo.setSpan(ForegroundColorSpan(boldColor), 0, priceTwo.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    val priceThreeColor = ThemeColorManager.getInstance()
                        .getBlack40Color(Color.parseColor("#999999"))
                    priceThree.setSpan(ForegroundColorSpan(priceThreeColor), 0, priceThree.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // TextUtils.concat keeps each part's spans, so the three colors survive in the
                    // joined text.
                    priceTitle.setText(
                        TextUtils.concat(
                            priceOne,
                            priceTwo,
                            priceThree
                        )
                    )

                    // This observer is one-shot like the pay and shipping observer, so later
                    // ranges do not update the title.
                    liveData.removeObserver(this)
                }
            }
        )
    }

    fun setQueryOptionsLiveData(options: ListLiveData<SearchQueryOptions>) {
        // The field is stored before observing so that the other methods and the precise-search
        // listener can read it. This observer is never removed and runs for each new value while
        // the lifecycle is active.
        queryOptions = options
        options.observe(
            lifecycleOwner,
            object : Observer<SearchQueryOptions> {
                override fun onChanged(t: SearchQueryOptions) {
                    // 若更新了資料源, 將 checkbox 的離開點列在這裡同步UI

                    // 付款方式
                    for (i in 0 until payLayout.childCount) {
                        val payCheckBox = payLayout.getChildAt(i) as CheckBox
                        // The tag holds the typeDef set in createFilterCheckBox, so it matches the
                        // strings kept in the options; setting isChecked here also fires the
                        // shared chip listeners.
                        val typeDef = payCheckBox.tag.toString()
                        payCheckBox.isChecked = t.payTypes.contains(typeDef)
                    }

                    // 出貨方式
                    for (i in 0 until shippingLayout.childCount) {
                        val shippingCheckBox = shippingLayout.getChildAt(i) as CheckBox
                        val typeDef = shippingCheckBox.tag.toString()
                        shippingCheckBox.isChecked = t.shippingTypes.contains(typeDef)
                    }

                    // 最高與最低金額
                    minPrice.setText(t.minPrice ?: "")
                    maxPrice.setText(t.maxPrice ?: "")
                }
            }
        )
    }

    companion object {
        /**
         * Builds one chip with the check mark hidden, so its state shows only through the
         * background and text color. Its text is typeDesc, and its tag is typeDef, which is
         * matched later against the query options.
         */
        fun createFilterCheckBox(container: ViewGroup, typeForSearch: TypeForSearch): CheckBox {
            val checkBox = AppCompatCheckBox(container.context).apply {
                // The padding is 8dp left and right and 2dp top and bottom, converted with the
                // current display metrics.
                val w = AppCompatTintUtil.dpToPx(8f, container.resources.displayMetrics)
                val h = AppCompatTintUtil.dpToPx(2f, container.resources.displayMetrics)
                setPadding(w, h, w, h)

                setCompoundDrawables(null, null, null, null)
                @Suppress("DEPRECATION")
                setButtonDrawable(android.R.color.transparent)
                gravity = Gravity.CENTER
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                text = typeForSearch.typeDesc
                tag = typeForSearch.typeDef
            }

            // With themed buttons, the background wraps the theme's primary button drawable. The
            // color list is matched in order, so a checked chip gets the primary button text color
            // and the empty state set covers everything else.
            if (ThemeColorManager.getInstance().isButtonColorTriggered) {
                val checkDrawable = AppCompatTintUtil.createSkuCheckboxDrawable(
                    container.context,
                    ThemeColorManager.getInstance()
                        .getPrimaryButtonDrawable(
                            container.context
                        )
                )
                checkBox.background = checkDrawable
                checkBox.setTextColor(
                    ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf()
                        ),
                        intArrayOf(
                            ThemeColorManager.getInstance().primaryButtonTextColor,
                            ThemeColorManager.getInstance()
                                .getBlack40Color(Color.parseColor("#4A4E5C"))
                        )
                    )
                )
            } else {
                // If getDrawable returns null, the background is left unchanged.
                val drawable = container.resources.getDrawable(CmsDrawableIds.btn_filter_check_backgroung)
                if (drawable != null) {
                    checkBox.background = AppCompatTintUtil.createSkuCheckboxDrawable(container.context, drawable)
                }
            }

            // The layout params request full width and a height of 42dp.
            val h = AppCompatTintUtil.dpToPx(42f, container.resources.displayMetrics)
            checkBox.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h)

            return checkBox
        }
    }
}
