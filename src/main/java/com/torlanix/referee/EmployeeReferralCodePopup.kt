/*
 * Shows a non-cancelable dialog with an employee's name, employee code, a configurable title, the
 * shop logo and a QR code of their referral code. onCreateView inflates the binding that
 * onViewCreated then fills from the fragment arguments, which all default to empty strings when
 * missing. onStart sizes the window each time the dialog starts.
 */
package com.torlanix.referee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.context.ResourceFacade
import barcode.BarcodeDialogs
import o2.ShopConfig
import databinding.EmployeeReferralCodeBinding
import qrcode.QrCodeCallback
import com.torlanix.R
import app.theme.ThemeColorManager

class EmployeeReferralCodePopup : DialogFragment() {

    private lateinit var binding: EmployeeReferralCodeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return EmployeeReferralCodeBinding
            .inflate(
                inflater,
                container,
                false,
            )
            .also {
                binding = it
            }
            .root
    }

    override fun onStart() {
        super.onStart()

        val displayMetrics = resources.displayMetrics
        // The dialog takes 80% of the screen width, e.g. 1080 px wide gives 864 px.
        val width = (displayMetrics.widthPixels * 0.8f).toInt()

        this.dialog?.window?.let { window ->
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawableResource(R.drawable.bg_employee_referral_code_popup)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back press and outside taps do not close the dialog; only the close button dismisses it.
        isCancelable = false

        // A blank configured title falls back to the string resource.
        binding.title.text = ShopConfig.getEmployeeReferralCodeTitle().takeIf { it.isNotBlank() }
            ?: binding.root.context.getString(R.string.brivanor_item_employee_referral_code)
        binding.name.text = arguments?.getString("arg_employee_name", "") ?: ""
        binding.employeeCode.text = requireContext().getString(
            R.string.employee_referral_code_popup_employee_code,
            arguments?.getString("arg_employee_code", "") ?: ""
        )
        ThemeColorManager.getInstance().applyPrimaryButton(binding.closeBtn)
        binding.shopLogo.setImageDrawable(ResourceFacade.getInstance().logoDrawable)
        binding.closeBtn.setOnClickListener {
            dismiss()
        }

        // The QR code is only requested when the context is a FragmentActivity; otherwise
        // createBarcode is skipped.
        context?.let {
            if (it is FragmentActivity) {
                val barcodeDialogs = BarcodeDialogs()
                // The QR code is square, so one size serves as width and height
                val size = BarcodeDialogs.getQrCodeSize(it)
                // Encodes the referral code from the arguments, or an empty string if absent, in
                // QR_CODE format, with results delivered through a callback holding this fragment.
                barcodeDialogs.createBarcode(
                    QrCodeCallback(this),
                    size,
                    size,
                    arguments?.getString("arg_employee_referral_code", "") ?: "",
                    "QR_CODE",
                    99,
                )
            }
        }
    }
}
