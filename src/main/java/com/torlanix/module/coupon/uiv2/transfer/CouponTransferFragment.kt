/*
 * Shows a full-height bottom sheet for transferring a coupon ticket to a phone number. newInstance
 * stores the ticket info as JSON, along with the two ids, in the arguments. onCreate parses them
 * back and seeds CouponTransferViewModel through initState. onViewCreated then themes the toolbar,
 * builds the hint text and binds view-model LiveData: the ticket goes to the ticket view, errors
 * become toasts, completion dismisses the sheet and loading toggles the progress bar. Pressing
 * submit hands the phone input to the view model.
 */
package com.torlanix.module.coupon.uiv2.transfer

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.R
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import com.torlanix.module.coupon.uiv2.transfer.view.PhoneInputView
import app.theme.getTintedDrawableFromContext
import app.theme.hideKeyboard
import app.theme.ThemeColorResources
import app.theme.ThemeColorManager
import wa.CouponTicketInfo
import transfer.CouponTransferViewModel
import util.TextSpanItem
import settings.lazyFindView
import f4.bindView
import util.toTextSpan
import com.torlanix.R as BaseR

class CouponTransferFragment : NyBottomSheetDialogFragment() {

    /**
     * The view is looked up lazily, and it is only read in the submit click listener, after the
     * view exists.
     */
    val phoneInputView: PhoneInputView by lazyFindView(R.id.coupon_transfer_phone_input)

    /**
     * The view model is built by Factory on first access, which is in onCreate, so the fragment
     * must already be attached to a context.
     */
    val viewModel: CouponTransferViewModel by viewModels {
        Factory(requireContext())
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        // Dragging is turned off so the sheet can only be closed with the toolbar's close button
        // or by the dialog itself. The safe call skips this when no dialog exists.
        bottomSheetDialog?.setDraggable(false)
        return inflater.inflate(R.layout.fragment_coupon_transfer, parent, false).apply {
            // The root height is set to the screen height in pixels, so the sheet fills the screen
            // vertically.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                inflater.context.resources.displayMetrics.heightPixels,
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the ticket-info argument, initState is never called. When that argument is
        // present, a missing id key reads as 0L, since Bundle.getLong defaults to 0.
        arguments?.getString("CouponTransferFragment.arg.ticketInfo")?.let {
            viewModel.initState(
                Gson().fromJson(it, CouponTicketInfo::class.java),
                arguments?.getLong("CouponTransferFragment.arg.couponId"),
                arguments?.getLong("CouponTransferFragment.arg.couponSlaveId"),
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This hides the soft keyboard whenever the sheet is hidden, so it does not stay open over
        // the screen below.
        setOnHiddenListener {
            hideKeyboard(requireContext(), requireView())
        }
        val couponTicketView = requireView().run {
            findViewById<CouponTicketView>(R.id.coupon_transfer_ticket_view)
        }
        // Every observer here is tied to viewLifecycleOwner, so it stops when the view is
        // destroyed and is added again if the view is recreated.
        viewModel.couponTicketInfo.observe(viewLifecycleOwner) {
            couponTicketView.setup(it)
        }
        requireView().findViewById<Toolbar>(R.id.coupon_transfer_toolbar)
            .run {
                val theme = ThemeColorManager.getInstance()
                // The background uses the main theme color, while the title and close icon use the
                // sub theme color and fall back to default_sub_theme_color.
                background = ColorDrawable(ThemeColorManager.getInstance().getMainThemeColor())
                setTitleTextAppearance(context, BaseR.style.MyTitleText)
                setTitleTextColor(
                    theme.getSubThemeColor(ThemeColorResources.getNaviFontColor(), BaseR.color.default_sub_theme_color)
                )
                title = getString(R.string.coupon_transfer_page_title)
                navigationIcon = theme.getSubThemeColor(ThemeColorResources.getNaviIconBgColor(), BaseR.color.default_sub_theme_color).let {
                    getTintedDrawableFromContext(context, BaseR.drawable.icon_common_close, it, it)
                }
                setNavigationOnClickListener { dismiss() }
            }

        // The description is built from three spans: the hint title, then two hints, each starting
        // on a new line, in a 20% black default color.
        requireView().findViewById<TextView>(R.id.coupon_transfer_description).text =
            listOf(
                TextSpanItem(getString(R.string.coupon_transfer_page_hint_title), isNewLine = false),
                TextSpanItem(getString(R.string.coupon_transfer_page_hint1), isNewLine = true),
                TextSpanItem(getString(R.string.coupon_transfer_page_hint2), isNewLine = true),
            ).toTextSpan(
                defaultColor = requireContext().getColor(BaseR.color.cms_color_black_20),
                displayMetrics = requireContext().resources.displayMetrics,
            )

        // Each error message from the view model is shown as a short toast.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }

        // When the transfer completes, the whole sheet is dismissed.
        viewModel.completeEvent.observe(viewLifecycleOwner) {
            dismiss()
        }

        requireView().findViewById<View>(R.id.coupon_transfer_progress_bar).run {
            viewModel.isLoading.observe(viewLifecycleOwner) {
                visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        val submitButton: TextView by bindView(R.id.coupon_transfer_submit_button, view)
        submitButton.background = ThemeColorManager.getInstance().getPrimaryButtonDrawable(view.context)
        submitButton.setTextColor(ThemeColorManager.getInstance().getPrimaryButtonTextColor())
        // Sends the phone field's text as typed.
        submitButton.setOnClickListener {
            viewModel.onComplete(phoneInputView.getCurrentInput())
        }

        // This is called once, after all the observers above are attached.
        viewModel.onPhoneInput(true)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            couponTicketInfo: CouponTicketInfo,
            couponId: Long,
            couponSlaveId: Long
        ): CouponTransferFragment = CouponTransferFragment().apply {
            arguments = Bundle().apply {
                // The ticket is serialized with info.extraInfo set to null, so after parsing in
                // onCreate the view model always gets a null extraInfo.
                putString(
                    "CouponTransferFragment.arg.ticketInfo",
                    Gson().toJson(
                        couponTicketInfo.copy(info = couponTicketInfo.info.copy(extraInfo = null))
                    )
                )
                putLong("CouponTransferFragment.arg.couponId", couponId)
                putLong("CouponTransferFragment.arg.couponSlaveId", couponSlaveId)
            }
        }
    }
}
