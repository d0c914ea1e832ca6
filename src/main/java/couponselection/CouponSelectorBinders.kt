/*
 * Small single-purpose objects that link the coupon chooser's views to CouponSelectorFragment and
 * its viewModel. The function-typed binders take a value (rows, a loading or progress flag, text,
 * a success flag) and apply it to a view. The listeners pass taps, typed codes and editor actions
 * to the view model. Binders that take a root view look their child up by id on every call.
 */
package couponselection

import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment
import com.torlanix.views.ProgressBarView
import android.text.Editable
import android.text.TextWatcher

/** Shows the list, or the empty layout when the cart has no coupons. */
class CouponSelectorListState(private val list: RecyclerView?, private val empty: View) : (List<CouponSelectorWrapper>) -> Unit {
    override fun invoke(rows: List<CouponSelectorWrapper>) {
        // The list may be null and is then skipped, but the empty layout is toggled in every case.
        list?.visibility = if (rows.isEmpty()) View.GONE else View.VISIBLE
        empty.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }
}

class CouponSelectorLoadingBinder(private val progressBar: ProgressBarView) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }
}

/** A tapped row becomes the chosen coupon. */
class CouponSelectorAdapterDelegate(private val fragment: CouponSelectorFragment) {
    fun onCouponClick(wrapper: CouponSelectorWrapper) = fragment.viewModel.select(wrapper)
}

class CouponKeyInClickListener(@Suppress("UNUSED_PARAMETER") which: Int, private val editText: EditText, private val fragment: CouponSelectorFragment) : View.OnClickListener {
    /**
     * Surrounding spaces are dropped before submitting, so "  AB12 " is sent as AB12, and a field
     * of only spaces sends an empty code.
     */
    override fun onClick(v: View) = fragment.viewModel.submitCode(editText.text.toString().trim())
}

/** The clear icon shows while the field holds text. */
class CouponKeyInTextWatcher(private val clearIcon: View) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // A field holding only spaces still counts as text and keeps the icon.
        clearIcon.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

class CouponKeyInEditorListener(private val confirmButton: TextView) : TextView.OnEditorActionListener {
    /**
     * Any editor action, whatever its id or key event, clicks the confirm button. The result is
     * true, consuming the action, only when that button has a click listener.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean = confirmButton.performClick()
}

class CouponKeyInFieldBinder(@Suppress("UNUSED_PARAMETER") fragment: CouponSelectorFragment, private val editText: EditText) : (String) -> Unit {
    /**
     * Replacing the field's text also fires any text watchers on it.
     */
    override fun invoke(text: String) = editText.setText(text)
}

/** The confirm button names the chosen coupon. */
class CouponSelectorFooterBinder(@Suppress("UNUSED_PARAMETER") fragment: CouponSelectorFragment, private val view: View) : (String) -> Unit {
    override fun invoke(text: String) {
        view.findViewById<Button>(R.id.confirm_button).text = text
    }
}

class CouponSelectorEmptyBinder(@Suppress("UNUSED_PARAMETER") fragment: CouponSelectorFragment, private val view: View) : (String) -> Unit {
    override fun invoke(text: String) {
        view.findViewById<TextView>(R.id.coupon_selector_empty_layout).text = text
    }
}

/** No second tap while a code is being taken. */
class CouponSelectorProgressBinder(private val view: View) : (Boolean) -> Unit {
    override fun invoke(inProgress: Boolean) {
        // The key-in confirm and the main confirm button are disabled together, and both come back
        // when the flag turns false.
        view.findViewById<View>(R.id.coupon_selector_keyin_confirm_button).isEnabled = !inProgress
        view.findViewById<View>(R.id.confirm_button).isEnabled = !inProgress
    }
}

class CouponSelectorMessageBinder(private val fragment: CouponSelectorFragment, @Suppress("UNUSED_PARAMETER") view: View) : (String) -> Unit {
    override fun invoke(text: String) = Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT).show()
}

/** The choice is in the cart: the host hears of it and the chooser closes. */
class CouponSelectorSuccessBinder(private val fragment: CouponSelectorFragment) : (Boolean) -> Unit {
    override fun invoke(done: Boolean) {
        // A false flag does nothing. On true, the host's callback runs before the back press,
        // while the fragment is still in place.
        if (!done) return
        fragment.viewModel.request.callback.onCouponSelected()
        fragment.activity?.onBackPressed()
    }
}

class CouponSelectorErrorBinder(private val fragment: CouponSelectorFragment) : (String) -> Unit {
    override fun invoke(text: String) = Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT).show()
}
