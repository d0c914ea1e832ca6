/*
 * Shows a language picker: a toolbar with a close icon and one radio button per locale option,
 * with the current locale pre-checked. The view is inflated and kept in mView by onCreateView, and
 * onViewCreated then fills mRadioGroup from LocaleOptions built on a LocaleConfig. Each button's
 * tag holds the option key and its text holds the option's "display" value. Choosing a button is
 * handled by CheckedChangeListener. onActivityCreated sets the title and toolbar, and onResume
 * logs a screen view.
 */
package com.torlanix.switchlang

import app.analytics.AnalyticsFacade
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import handlers.ClickHandler
import langswitch.CheckedChangeListener
import options.LocaleOptions
import q2.LocaleConfig
import x4.DrawableUtils
import app.theme.ThemeColorManager
import com.torlanix.R as CommonR

class SwitchLangFragment : ActionBarFragment() {
    private lateinit var mView: ViewGroup
    private lateinit var mRadioGroup: RadioGroup

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        showMessage(getString(R.string.actionbar_title_switch_lang))

        val activity = this.activity
        val toolbar: Toolbar? = activity?.findViewById(R.id.toolbar)

        val iconCloseDrawable = DrawableUtils.createIconDrawable(
            context,
            CommonR.string.icon_common_close,
            null,
            null,
            0,
            ThemeColorManager.getInstance().getSubThemeColor(requireContext().getColor(CommonR.color.default_sub_theme_color), CommonR.color.default_sub_theme_color),
            0,
            186
        )
        toolbar?.navigationIcon = iconCloseDrawable
        // The close icon's click goes to ClickHandler, built with this fragment and the value 2.
        toolbar?.setNavigationOnClickListener(ClickHandler(this, 2))

        // Applies tintOverflowIcon to the same toolbar, which may be null when the activity has no
        // view with R.id.toolbar.
        tintOverflowIcon(toolbar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Kept as a field because onViewCreated looks up the radio group through mView rather than
        // through its view parameter.
        mView = inflater.inflate(R.layout.switch_lang_fragment, container, false) as ViewGroup
        return mView
    }

    override fun onResume() {
        super.onResume()
        val tracker = AnalyticsFacade.getInstance()
        tracker.logScreenView(
            getString(CommonR.string.fa_view_type_switch_language),
            getString(R.string.actionbar_title_switch_lang),
            null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mRadioGroup = mView.findViewById(R.id.switch_lang_radio_group)

        val localeConfig = LocaleConfig(requireContext())
        val options = LocaleOptions.getOptions(localeConfig)
        for (entry in options) {
            val radioButton = LayoutInflater.from(context)
                .inflate(R.layout.switch_lang_radio_option, mView, false) as RadioButton
            // The label comes from the entry's "display" value, and the key goes on the tag, so
            // the key and the shown name stay apart.
            radioButton.text = entry.value["display"]
            radioButton.tag = entry.key
            mRadioGroup.addView(radioButton)
            if (entry.key == localeConfig.getCurrentLocale()) {
                // Runs after addView so the button is already a child of the group when checked; a
                // key equal to getCurrentLocale() is the only case that checks a button.
                mRadioGroup.check(radioButton.id)
            }
        }
        // Set after the loop, so the initial check() of the current locale does not reach the
        // listener.
        mRadioGroup.setOnCheckedChangeListener(CheckedChangeListener(this))
    }
}
