package membercard

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.torlanix.R
import com.torlanix.brivanor.v3.cardmanager.CardOperation
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

/** Clears the number field's warning as soon as the member types again. */
class MemberCardCodeTextWatcher(
    @Suppress("UNUSED_PARAMETER") operation: CardOperation,
    private val fragment: MemberBindCardFragment,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        val view = fragment.view ?: return
        view.findViewById<View>(R.id.card_code_field_warning).visibility = View.GONE
        view.findViewById<View>(R.id.member_card_code_field).background =
            ContextCompat.getDrawable(view.context, R.drawable.bg_member_card_code_field)
    }
}

/** Shows the number field's warning: true when the number is missing, false when it breaks the rule. */
class MemberCardErrorObserver(private val fragment: MemberBindCardFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) = fragment.showFieldWarning(value)
}

/** Shows the host's progress bar while the binding runs. */
class MemberCardLoadObserver(private val fragment: MemberBindCardFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        (fragment.activity as? MemberCardManagerActivity)?.let { MemberCardManagerActivity.setProgressVisible(it, value) }
    }
}

/** The card is bound: back to the card list, which loads it again. */
class MemberCardStateObserver(private val fragment: MemberBindCardFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (value != null && fragment.isResumed) fragment.parentFragmentManager.popBackStack()
    }
}
