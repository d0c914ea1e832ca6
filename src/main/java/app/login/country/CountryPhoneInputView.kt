/*
 * Binds the phone-number field and the country-code label to a PhoneInputPresenter and renders
 * what the presenter asks for: the code text, the selector's enabled state, error styling, error
 * dialogs and a country picker dialog. User actions flow back the other way. The keyboard Done
 * action triggers validation, and tapping the code label either opens the picker or asks the
 * presenter to load the list. The picker's selection callback clears error styling before passing
 * the choice to the presenter, which then refreshes the label.
 */
package app.login.country

import com.torlanix.R

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.login.ViewIds
import app.login.country.adapter.CountryListAdapter
import app.resource.drawable.DrawableIds
import app.theme.hideKeyboard
import app.theme.showLoginConfirmDialog
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.data.model.login.CountryProfile

class CountryPhoneInputView(
    private val presenter: PhoneInputPresenter,
    view: View,
) : PhoneInputView {
    private val phoneNumberView: CustomInputTextLayout
    private val countryCodeView: TextView

    private val context: Context
    private var dialog: AlertDialog? = null

    init {
        context = view.context
        phoneNumberView = view.findViewById(ViewIds.id_et_phone)
        countryCodeView = view.findViewById(ViewIds.id_tv_country_code)

        countryCodeView.setBackgroundResource(DrawableIds.bg_login_input_phone_et)
        countryCodeView.setTextColor(ContextCompat.getColor(context, R.color.phone_number_input_text_place_holder))
        // The label starts disabled; the presenter enables it through setCountryCodeClickable once
        // a load finishes.
        countryCodeView.isClickable = false

        phoneNumberView.setOnEditListener { _, actionId, _ ->
            when(actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    presenter.checkPhoneNumber()
                    // Returning true marks Done as handled; other actions fall through to default
                    // handling.
                    true
                }
                else -> false
            }
        }

        phoneNumberView.setNumericInputType()

        countryCodeView.setOnClickListener {
            val countryProfileList = presenter.getCountryList()
            val selectedCountry = presenter.getSelectedCountry()

            // When the data is already present the picker opens directly. Otherwise the label is
            // disabled to block repeat taps while loading, and the presenter's doFinally
            // re-evaluates it when the request ends.
            if (countryProfileList.isNullOrEmpty().not() && selectedCountry != null) {
                showCountryListDialog()
            } else {
                countryCodeView.isClickable = false
                presenter.loadCountryList()
            }
        }
    }

    fun setCellPhone(phone: String) {
        phoneNumberView.setText(phone)
    }

    override fun showError(msg: String) {
        // This uses the tip dismiss listener, while format errors use the error one; both only
        // dismiss the dialog.
        showLoginConfirmDialog(context, "", msg, TipDialogDismissListener, null)
        phoneNumberView.showErrorState()
    }

    override fun getCellPhone(): String {
        return phoneNumberView.text
    }

    override fun setCountryCodeClickable(clickable: Boolean) {
        countryCodeView.isClickable = clickable

        if (clickable) {
            countryCodeView.setTextColor(Color.BLACK)

            val icon = context.getDrawable(R.drawable.ic_icon_dropdown)
            // The dropdown icon goes in the right-hand slot only while the label is selectable.
            countryCodeView.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
        } else {
            countryCodeView.setTextColor(
                ContextCompat.getColor(context, R.color.phone_number_input_text_disable_color)
            )
            countryCodeView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    override fun setCountryCode(countryCode: String) {
        countryCodeView.text = countryCode
    }

    override fun showFormatError() {
        showLoginConfirmDialog(
            context,
            "",
            context.resources.getString(R.string.login_main_cellphone_format_error_tip),
            ErrorDialogDismissListener,
            null,
        )
        phoneNumberView.showErrorState()
    }

    override fun showPhoneError() {
        // Only the country-code label is marked here; the picker's selection callback restores its
        // normal background and black text.
        countryCodeView.setBackgroundResource(DrawableIds.bg_login_input_phone_error_et)
        countryCodeView.setTextColor(Color.RED)
    }

    override fun showCountryListDialog() {
        val dialogView: View
        val listView: RecyclerView
        val closeView: TextView

        val countryProfileList = presenter.getCountryList()
        val selectedCountry = presenter.getSelectedCountry()

        // Nothing happens without a loaded list and a selection, which covers the presenter
        // calling this after a load that stored nothing.
        if (!countryProfileList.isNullOrEmpty() && selectedCountry != null) {
            dialogView = LayoutInflater.from(context).inflate(R.layout.login_dialog_select_country, null)

            closeView = dialogView.findViewById(ViewIds.login_country_list_dialog_close)
            listView = dialogView.findViewById(ViewIds.login_coutry_list_dialog_list)

            // The dialog field is read at click time, so this dismisses the dialog assigned below
            // after show().
            val closeClickListener = View.OnClickListener { dialog?.dismiss() }
            val countrySelectListener = object : CountrySelectListener {
                override fun onCountrySelected(countryProfile: CountryProfile) {
                    // Picking a country clears any error styling on the country field and phone input.
                    countryCodeView.setBackgroundResource(DrawableIds.bg_login_input_phone_et)
                    countryCodeView.setTextColor(Color.BLACK)
                    phoneNumberView.input.setBackgroundResource(DrawableIds.bg_login_input_phone_et)
                    phoneNumberView.input.setTextColor(Color.BLACK)
                    phoneNumberView.input.typeface = Typeface.DEFAULT
                    // Styles are reset before selectCountry so the presenter's
                    // setCountryCodeClickable can still apply the disabled text color when the
                    // selector is locked; the reverse order would leave the text black.
                    presenter.selectCountry(countryProfile)
                    dialog?.dismiss()
                }
            }

            closeView.setOnClickListener(closeClickListener)
            listView.setHasFixedSize(true)

            val linearLayoutManager = LinearLayoutManager(dialogView.context)
            listView.layoutManager = linearLayoutManager

            listView.adapter = CountryListAdapter(dialogView.context, countryProfileList, selectedCountry, countrySelectListener)

            // The scroll target is the selected country's index, matched by id. Ids [5, 9, 12]
            // with selection 9 give 1, and an id not in the list gives -1, which is raised to 0.
            val selectedCountryId = countryProfileList.map {
                it.id
            }.indexOf(selectedCountry.id).coerceAtLeast(0)

            listView.scrollToPosition(selectedCountryId)
            // The shown dialog is kept so the close button and the selection callback can dismiss
            // it.
            dialog = AlertDialog.Builder(context).also {
                it.setView(dialogView)
            }.show()
        }
    }

    @Suppress("DEPRECATION")
    override fun showKeyboard() {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(
            phoneNumberView,
            InputMethodManager.SHOW_FORCED,
        )
    }

    override fun hideKeyboard() {
        hideKeyboard(context, phoneNumberView)
    }
}
