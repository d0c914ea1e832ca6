/*
 * Builds the filter panel's views in code and keeps them in step with the search view model
 * through LiveData observers tied to the hosting context's lifecycle. The category, pay type and
 * shipping type choices are rebuilt whenever their lists arrive, and each rebuild re-checks what
 * the view model's query options already hold. Each button carries its value in its view tag, and
 * applyFilters reads those tags back into the same query options object.
 */
package com.torlanix.searchview.ui

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.core.StringResources
import app.price.PriceFormatHelper
import app.search.history.SearchDropdownHost
import app.search.history.SearchDropdownView
import app.searchfilter.SearchFilterSubmitListener
import app.searchresult.KeywordItem
import app.searchresult.PayAndShippingType
import app.searchresult.SearchQueryOptions2
import app.searchresult.SearchViewModel
import app.searchresult.TypeForSearch
import com.torlanix.data.model.search.SearchPriceRange

/**
 * The filter panel of a search result, in its filter dropdown: a price range, a category, payment
 * and shipping types and the precise search switch. Applying writes them into the view model's
 * query options, closes the dropdown and tells the submit listener; reset clears the inputs.
 * The hosting context must be a LifecycleOwner.
 */
class SearchFilterLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), SearchDropdownHost {

    private var dropdown: SearchDropdownView? = null
    private var viewModel: SearchViewModel? = null
    private var submitListener: SearchFilterSubmitListener? = null

    private val priceRangeText = TextView(context)
    private val minPrice = priceInput(StringResources.search_price_min)
    private val maxPrice = priceInput(StringResources.search_price_max)
    private val categoryGroup = RadioGroup(context)
    private val payTypeGroup = LinearLayout(context).apply { orientation = VERTICAL }
    private val shippingTypeGroup = LinearLayout(context).apply { orientation = VERTICAL }
    private val accurateCheckBox = CheckBox(context).apply { setText(StringResources.search_filter_accurate_compare) }

    /**
     * Cast on each use; a context that is not a LifecycleOwner fails with ClassCastException at
     * the first observe call.
     */
    private val lifecycleOwner: LifecycleOwner
        get() = context as LifecycleOwner

    init {
        orientation = VERTICAL
        // Converts 16dp to pixels, for example 32px at density 2.0, and pads all four sides with
        // it.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setBackgroundColor(0xFFFFFFFF.toInt())

        addView(priceRangeText)
        addView(LinearLayout(context).apply {
            addView(minPrice, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(maxPrice, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        })
        addView(title(StringResources.search_filter_category))
        addView(categoryGroup)
        addView(title(StringResources.search_filter_pay_type))
        addView(payTypeGroup)
        addView(title(StringResources.search_filter_shipping_type))
        addView(shippingTypeGroup)
        addView(accurateCheckBox)
        addView(LinearLayout(context).apply {
            addView(Button(context).apply {
                setText(StringResources.search_filter_reset)
                setOnClickListener { clearFilters() }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(Button(context).apply {
                setText(StringResources.search_filter)
                setOnClickListener { applyFilters() }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        })
        // Adds the All button up front, so the category group is never empty before categories
        // arrive; with no view model set yet, All ends up checked.
        setCategories(emptyList())
    }

    override fun setISearchDropdownView(view: SearchDropdownView) {
        dropdown = view
    }

    fun setSearchResultViewModel(viewModel: SearchViewModel) {
        this.viewModel = viewModel
    }

    fun setSearchFilterSubmitListener(listener: SearchFilterSubmitListener) {
        submitListener = listener
    }

    /** Shows the price range of the result over the price inputs. */
    fun setPriceRangeLiveData(liveData: LiveData<SearchPriceRange>) {
        // Joins three strings, the middle one formatted with the formatted minimum and maximum,
        // and replaces the whole text on each emitted range.
        liveData.observe(lifecycleOwner) { range ->
            priceRangeText.text = resources.getString(StringResources.search_price_range_1) +
                resources.getString(StringResources.search_price_range_2,
                    PriceFormatHelper.newFormatter(range.Min).toString(),
                    PriceFormatHelper.newFormatter(range.Max).toString()) +
                resources.getString(StringResources.search_price_range_3)
        }
    }

    fun setCategoriesLiveData(liveData: LiveData<List<KeywordItem>>) {
        liveData.observe(lifecycleOwner) { setCategories(it) }
    }

    /** Shows the filters of the current query options in the inputs. */
    fun setQueryOptionsLiveData(liveData: LiveData<SearchQueryOptions2>) {
        liveData.observe(lifecycleOwner) { options ->
            minPrice.setText(options.minPrice ?: "")
            maxPrice.setText(options.maxPrice ?: "")
            checkCategory(options.categoryId)
            accurateCheckBox.isChecked = options.isAccurate
        }
    }

    fun setPayAndShippingLiveData(liveData: LiveData<PayAndShippingType>) {
        liveData.observe(lifecycleOwner) { types ->
            setTypes(payTypeGroup, types.payTypes)
            setTypes(shippingTypeGroup, types.shippingTypes)
        }
    }

    /**
     * Rebuilding drops the previous buttons and their check. The first button is All with no tag;
     * each category button carries its id as its tag, so checkCategory and applyFilters can match
     * it.
     */
    private fun setCategories(categories: List<KeywordItem>) {
        categoryGroup.removeAllViews()
        categoryGroup.addView(RadioButton(context).apply {
            id = View.generateViewId()
            setText(StringResources.search_filter_category_all)
        })
        for (category in categories) {
            categoryGroup.addView(RadioButton(context).apply {
                id = View.generateViewId()
                text = category.name
                tag = category.id
            })
        }
        checkCategory(viewModel?.queryOptions?.categoryId)
    }

    /**
     * Compares each child's tag with categoryId, so null matches the untagged All button. A later
     * match overrides an earlier one, and when nothing matches the current check stays.
     */
    private fun checkCategory(categoryId: Int?) {
        for (i in 0 until categoryGroup.childCount) {
            val button = categoryGroup.getChildAt(i)
            if (button.tag == categoryId) {
                categoryGroup.check(button.id)
            }
        }
    }

    /**
     * Rebuilt on each type list; a box starts checked only if its typeDef is already in the query
     * options list matching the group passed in.
     */
    private fun setTypes(group: LinearLayout, types: List<TypeForSearch>) {
        group.removeAllViews()
        val options = viewModel?.queryOptions
        val selected = if (group === payTypeGroup) options?.payTypes else options?.shippingTypes
        for (type in types) {
            group.addView(CheckBox(context).apply {
                text = type.typeDesc
                tag = type.typeDef
                isChecked = selected?.contains(type.typeDef) == true
            })
        }
    }

    /**
     * Expects every child to be a CheckBox, as setTypes builds them; boxes without a tag are
     * dropped.
     */
    private fun checkedTypes(group: LinearLayout): List<String> =
        (0 until group.childCount).map { group.getChildAt(it) as CheckBox }
            .filter { it.isChecked }
            .mapNotNull { it.tag as String? }

    /**
     * Resets the inputs only; the query options change on the next apply.
     */
    private fun clearFilters() {
        minPrice.setText("")
        maxPrice.setText("")
        checkCategory(null)
        for (group in listOf(payTypeGroup, shippingTypeGroup)) {
            for (i in 0 until group.childCount) {
                (group.getChildAt(i) as CheckBox).isChecked = false
            }
        }
        accurateCheckBox.isChecked = false
    }

    /**
     * With no view model nothing is written, but the submit listener is still told.
     */
    private fun applyFilters() {
        viewModel?.queryOptions?.apply {
            // Blank input, including input of only spaces, becomes null, meaning no bound; any
            // other text is stored as typed.
            minPrice = this@SearchFilterLayout.minPrice.text.toString().ifBlank { null }
            maxPrice = this@SearchFilterLayout.maxPrice.text.toString().ifBlank { null }
            // All gives null; when no button is checked, the lookup of id -1 finds no view, which
            // also gives null.
            categoryId = categoryGroup.findViewById<View>(categoryGroup.checkedRadioButtonId)?.tag as Int?
            payTypes.clear()
            payTypes.addAll(checkedTypes(payTypeGroup))
            shippingTypes.clear()
            shippingTypes.addAll(checkedTypes(shippingTypeGroup))
            isAccurate = accurateCheckBox.isChecked
        }
        // Copied to a local so the null check holds; with a dropdown, the listener runs from
        // hide's callback.
        val dropdown = dropdown
        if (dropdown != null) {
            dropdown.hide { submitListener?.onSubmit() }
        } else {
            submitListener?.onSubmit()
        }
    }

    private fun title(textId: Int) = TextView(context).apply {
        setText(textId)
        setPadding(0, (12 * resources.displayMetrics.density).toInt(), 0, 0)
    }

    private fun priceInput(hintId: Int) = EditText(context).apply {
        setHint(hintId)
        // A number keyboard with a decimal point but no sign.
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }
}
