package km

import com.torlanix.settings.SettingsAdapter

/**
 * A row of the settings list: a heading, or an entry with a message under its title and, for a
 * switch, whether it is on; a tap runs [click] on the list's listener.
 */
open class MessageReceiver(
    val title: String,
    var summary: String? = null,
    val checked: Boolean? = null,
    val isHeader: Boolean = false,
    val click: (SettingsAdapter.ItemClickListener) -> Unit = { it.onEmptyClick() },
) {
    fun setMessage(message: String) {
        summary = message
    }
}

/** The referee row: the store (and employee) the device is bound to, or why it can't be set. */
class ReferralMessageReceiver(title: String, summary: String?) :
    MessageReceiver(title, summary, click = { it.onEmailClick() })
