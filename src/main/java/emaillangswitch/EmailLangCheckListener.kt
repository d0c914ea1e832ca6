package emaillangswitch

import android.widget.RadioGroup
import app.ui.radio.AppLogger
import com.torlanix.R
import com.torlanix.switchemaillang.SwitchEmailLangFragment

/**
 * A language picked for the shop's e-mails: it is sent to the shop and kept once the shop takes it,
 * and the screen closes; otherwise the language before is checked again.
 */
class EmailLangCheckListener(private val fragment: SwitchEmailLangFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val language = group.findViewById<android.view.View>(checkedId)?.tag as? String ?: return
        val presenter = fragment.presenter.value
        val before = presenter.emailRepository.settings.currentLanguage()
        fragment.releaser.value.add(presenter.switchLanguage(language) { accepted ->
            if (accepted) {
                fragment.activity?.finish()
            } else {
                AppLogger.showToast(group.context, group.context.getString(R.string.alert_system_busy))
                group.setOnCheckedChangeListener(null)
                group.findViewWithTag<android.view.View>(before)?.let { group.check(it.id) }
                group.setOnCheckedChangeListener(this)
            }
        })
    }
}
