/*
 * Fills a radio group with one button per filter item and lets callers choose which one is
 * checked. setView has to run first, because checkFirstItem and setDefaultCheck only look at
 * buttons already in the group. The group is looked up lazily in the inflated layout on first use.
 * As dropdown content it keeps the SearchDropdownView it is given and does nothing on show or
 * dismiss.
 */
package com.torlanix.ixrorix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.torlanix.R
import com.torlanix.dropdown.SearchDropdownContentView
import com.torlanix.dropdown.SearchDropdownStateListener
import com.torlanix.dropdown.SearchDropdownView
import com.torlanix.search.filter.model.FilterItem
import com.torlanix.ixrorix.IxroRixFilterItemListener

/**
 * Radio-button filter panel shown as search dropdown content. Each child of the radio group is a
 * IxroRixRadioButton holding one FilterItem.
 */
class IxroRixFilterLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0), SearchDropdownContentView, SearchDropdownStateListener {

    private val rootView: View =
        LayoutInflater.from(context).inflate(R.layout.search_order_layout, this, true)
    private var itemClickListener: IxroRixFilterItemListener? = null
    private val radioGroup by lazy {
        rootView.findViewById<RadioGroup>(R.id.filter_type_radio_group)
    }
    private var searchDropdown: SearchDropdownView? = null

    /**
     * Built with a reference to this layout and read as each button is created, so replacing it
     * affects only buttons added later.
     */
    var clickListener: View.OnClickListener = IxroRixFilterClickListener(this)

    fun checkFirstItem() {
        with(radioGroup) {
            // An empty group is left unchanged. Otherwise the first child must be an
            // IxroRixRadioButton or the cast fails.
            if (this.childCount != 0) {
                (this.getChildAt(0) as IxroRixRadioButton).isChecked = true
            }
        }
    }

    fun setDefaultCheck(defaultTypeCheck: String) {
        with(radioGroup) {
            (0 until childCount).forEach {
                with(getChildAt(it) as IxroRixRadioButton) {
                    val typeKey = data?.name
                    // A button whose item name is null never matches. With items "A" and "B",
                    // passing "B" checks the second button, and the return exits setDefaultCheck
                    // at the first match. With no match nothing changes.
                    if (typeKey == defaultTypeCheck) {
                        isChecked = true
                        return
                    }
                }
            }
        }
    }

    override fun setISearchDropdownView(view: SearchDropdownView?) {
        searchDropdown = view
    }

    override fun onSearchShow() {}

    override fun onSearchDismiss() {}

    fun setItemClickListener(listener: IxroRixFilterItemListener) {
        this.itemClickListener = listener
    }

    fun setView(filter: List<FilterItem>) {
        // Buttons are appended after any existing ones, and a null name becomes an empty label.
        for (filterItem in filter) {
            radioGroup.addView(IxroRixRadioButton(context, null, R.style.OrderRadioButtonStyle).apply {
                data = filterItem
                setButtonText(filterItem.name ?: "")
                setOnClickListener(clickListener)
            })
        }
    }
}
