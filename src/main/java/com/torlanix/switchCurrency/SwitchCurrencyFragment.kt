/*
 * Lets the user pick a currency from a radio group, with one button per entry of
 * LocaleOptions.currencyOptions and the entry equal to LocaleConfig.currentCurrency pre-checked.
 * The lifecycle order carries the state. onAttach builds the LocaleConfig and onCreateView stores
 * the root view. onViewCreated then fills the group before handing changes to a
 * CurrencyCheckListener, and onActivityCreated puts a themed close icon on the activity toolbar.
 * Each resume logs a screen view.
 */
package com.torlanix.switchCurrency

import app.analytics.AnalyticsFacade
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import currencyswitch.CurrencyCheckListener
import q2.LocaleConfig
import handlers.ClickHandler as NavigationClickListener
import options.LocaleOptions
import app.theme.ThemeColorManager
import x4.DrawableUtils

class SwitchCurrencyFragment : ActionBarFragment() {
    private lateinit var mView: ViewGroup

    private lateinit var mRadioGroup: RadioGroup

    /**
     * Built in onAttach, which runs before onViewCreated reads it to choose the checked button.
     * The option list itself comes from a separate LocaleConfig.
     */
    private lateinit var mLocaleConfig: LocaleConfig

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.showMessage(this.getString(R.string.actionbar_title_switch_currency))
        val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar)
        val closeDrawable = DrawableUtils.createIconDrawable(
            this.context,
            R.string.icon_common_close,
            null,
            null,
            0,
            ThemeColorManager.getInstance().getSubThemeColor(requireContext().getColor(R.color.default_sub_theme_color), R.color.default_sub_theme_color),
            0,
            186
        )
        toolbar?.navigationIcon = closeDrawable
        toolbar?.setNavigationOnClickListener(NavigationClickListener(this, 3))
        this.tintOverflowIcon(toolbar)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mLocaleConfig = LocaleConfig(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.switch_currency_fragment, container, false).apply {
            mView = this as ViewGroup
        }

    override fun onResume() {
        super.onResume()
        AnalyticsFacade.getInstance().logScreenView(
            this.getString(R.string.fa_view_type_switch_currency),
            this.getString(R.string.actionbar_title_switch_currency),
            null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRadioGroup = mView.findViewById(R.id.switch_currency_radio_group)
        for ((key, value) in LocaleOptions.currencyOptions(LocaleConfig(requireContext()))) {
            (
                LayoutInflater.from(this.context).inflate(
                    R.layout.switch_lang_radio_option,
                    mView,
                    false
                ) as RadioButton
                ).apply {
                    // The label is the code, then the symbol; for example, code "EUR" and symbol
                    // "€" give "EUR €".
                    text = String.format("%s %s", value.code, value.currencySymbol)
                    tag = key
                    mRadioGroup.addView(this)
                    // addView runs first because RadioGroup gives a child without an id a
                    // generated one when it is added, so id names this button here. If no key
                    // equals the current currency, nothing is checked.
                    if (key == mLocaleConfig.currentCurrency()) {
                        mRadioGroup.check(id)
                    }
                }
        }
        // The listener is attached after the loop so the check made while filling the group is not
        // reported to it.
        mRadioGroup.setOnCheckedChangeListener(CurrencyCheckListener(this))
    }
}
