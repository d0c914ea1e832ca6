/*
 * Lets the user pick an email language from a radio group built from
 * LocaleOptions.emailLangOptions. The key matching EmailLangSettings.currentLanguage is
 * pre-checked, and later changes go to an EmailLangCheckListener. The settings, the presenter and
 * a DisposableBag are created lazily on first use, and the bag is disposed in onDetach. The
 * toolbar gets a themed close icon, and each resume logs a screen view.
 */
package com.torlanix.switchemaillang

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
import y3.DisposableBag
import emaillangswitch.EmailLangCheckListener
import handlers.ClickHandler
import im.EmailLangPresenter
import im.EmailLangRepository
import im.EmailLangSettings
import q2.LocaleConfig
import options.LocaleOptions
import app.theme.ThemeColorManager
import x4.DrawableUtils

class SwitchEmailLangFragment : ActionBarFragment() {

    /**
     * Lazy so that this.context is read only on first use. Its first shown reader is
     * onViewCreated, when the fragment is already attached and the context is set.
     */
    private val settings = lazy {
        EmailLangSettings(this.context)
    }

    val presenter = lazy {
        EmailLangPresenter(
            EmailLangRepository(
                this.context,
                settings.value
            )
        )
    }

    val releaser = lazy {
        DisposableBag()
    }

    private lateinit var mView: ViewGroup
    private lateinit var mRadioGroup: RadioGroup

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this.showMessage(this.getString(R.string.actionbar_title_switch_lang))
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
        toolbar?.setNavigationOnClickListener(ClickHandler(this, 4))
        this.tintOverflowIcon(toolbar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.switch_lang_fragment, container, false).apply {
            mView = this as ViewGroup
        }

    override fun onDetach() {
        super.onDetach()
        // Reading releaser.value here creates the bag if nothing used it earlier and then disposes
        // it, so dispose is called on every detach.
        releaser.value.dispose()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsFacade.getInstance().logScreenView(
            this.getString(R.string.fa_view_type_switch_notification_language),
            this.getString(R.string.actionbar_title_switch_lang),
            null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRadioGroup = mView.findViewById(R.id.switch_lang_radio_group)
        // The options come from a fresh LocaleConfig, but which entry is checked is decided by
        // settings, not by that config.
        for ((key, option) in LocaleOptions.emailLangOptions(LocaleConfig(requireContext()))) {
            (
                LayoutInflater.from(this.context).inflate(
                    R.layout.switch_lang_radio_option,
                    mView,
                    false
                ) as RadioButton
                ).apply {
                    // The text is the option map's "display" entry; a missing entry leaves the
                    // button blank.
                    text = option["display"]
                    tag = key
                    mRadioGroup.addView(this)
                    // The button is added before the check so RadioGroup can give a button without
                    // an id a generated one. A current language matching no key leaves the group
                    // unchecked.
                    if (key == settings.value.currentLanguage()) mRadioGroup.check(id)
                }
        }
        // Registered last so the initial check is not reported to the listener.
        mRadioGroup.setOnCheckedChangeListener(EmailLangCheckListener(this))
    }
}
