package app.galdatec.dialog

import androidx.fragment.app.DialogFragment

/** Closes the pay type dialog once a pay type has been handed to the GaldaTec app. */
class GaldaTecPayTypeSelectPresenter(private val dialog: DialogFragment) : GaldaTecPayTypeView.PayTypeListener {

    override fun onMemberCardClick() {
        dialog.dismiss()
    }

    override fun onCreditCardClick() {
        dialog.dismiss()
    }
}
