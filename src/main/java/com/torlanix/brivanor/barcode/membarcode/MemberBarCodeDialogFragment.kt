/*
 * Shows a member's barcode image and code text in a frameless dialog whose buttons and title
 * depend on shop configuration. onCreate reads the button text and member code from the arguments,
 * onCreateView inflates the layout and wires the buttons, and onViewCreated fills the views,
 * observes the view model's bitmap and code, and may start a fetch. onStart sizes the window and
 * reports the show, and onDismiss reports the dismissal, both through dialogCallback. Every lazy
 * view lookup reads root, so none may be touched before onCreateView assigns it.
 */
package com.torlanix.brivanor.barcode.membarcode

import com.torlanix.R

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels

import app.brivanor.BrivaNorPreferences


import m8.DialogCallback
import m8.MemberBarCodeListener

import o2.NavigationTypeEnum
import o2.ShopConfig

import o8.MemberBarCodeRepository
import o8.MemberBarCodeViewModel
import o8.MemberBarCodeViewModelFactory

import app.context.ResourceFacade

import app.theme.DisplayUnits
import app.theme.ThemeColorManager
import a4.RouteComposer
import com.torlanix.base.router.args.MemberCardManagerActivityArgs

/**
 * Member barcode popup.
 */
class MemberBarCodeDialogFragment : DialogFragment() {
    /**
     * Assigned in onCreateView; reading any view property before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var root: View
    /**
     * Starts as the argument value and is overwritten whenever the view model publishes a code.
     */
    lateinit var memberCode: CharSequence
    lateinit var positiveText: String
    var listener: MemberBarCodeListener? = null
    var dialogCallback: DialogCallback? = null
    /**
     * Holds the last bitmap delivered by the view model; onViewCreated applies it to the image,
     * and null leaves the image empty.
     */
    var barCodeBitmap: Bitmap? = null

    /**
     * Each lazy lookup runs once per fragment instance, so it binds to whichever root exists at
     * its first access.
     */
    val bgTopView: ViewGroup by lazy {
        root.findViewById(R.id.bg_top_view)
    }
    val memberCodeText: TextView by lazy {
        root.findViewById(R.id.member_code_text)
    }
    val positiveBtn: TextView by lazy {
        root.findViewById(R.id.member_card_dialog_positive_btn)
    }
    val negativeBtn: TextView by lazy {
        root.findViewById(R.id.member_card_dialog_negative_btn)
    }
    val managerEntry: TextView by lazy {
        root.findViewById(R.id.member_card_manager_entry)
    }
    val logoImg: ImageView by lazy {
        root.findViewById(R.id.logo_img)
    }
    val memberCodeImg: ImageView by lazy {
        root.findViewById(R.id.member_code_img)
    }
    val memberCodeTitle: TextView by lazy {
        root.findViewById(R.id.member_code_title)
    }
    val progressBar: ProgressBar by lazy {
        root.findViewById(R.id.progressBar)
    }
    /**
     * Created lazily on first access, which happens in onViewCreated, so context is already
     * attached when the preferences are built.
     */
    val viewModel: MemberBarCodeViewModel by viewModels {
        MemberBarCodeViewModelFactory(
            MemberBarCodeRepository(
                BrivaNorPreferences(context)
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes an empty string, which is then set as the positive button
        // text.
        positiveText = arguments?.getString(
            "com.torlanix.extra.positive.text"
        ).orEmpty()
        // Falls back to an empty string, so memberCode is always initialized once onCreate
        // returns.
        memberCode = arguments?.getCharSequence(
            "com.torlanix.extra.member.code"
        ) ?: ""
        // The style has to be set before the dialog is built, so it is set here rather than in a
        // later callback.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(
            R.layout.dialog_member_barcode_view,
            container,
            false
        )
        // Only the Tw navigation type keeps the positive button, which dismisses the dialog; every
        // other type hides it.
        when (NavigationTypeEnum.fromValue(ShopConfig.navigationTypeName())) {
            NavigationTypeEnum.Tw -> positiveBtn.setOnClickListener {
                dialog?.dismiss()
            }
            else -> positiveBtn.isVisible = false
        }
        // Finishes the hosting activity, not just this dialog.
        negativeBtn.setOnClickListener { requireActivity().finish() }
        managerEntry.setOnClickListener {
            // Opens the member card manager route and passes whether the shop has a carrier code
            // in its argument bundle.
            RouteComposer.compose(
                "com.torlanix.base.router.args.MemberCardManagerActivity",
                MemberCardManagerActivityArgs(ShopConfig.hasCarrierCode()).toBundle()
            ).navigate(requireContext())
        }
        return root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the framework's own dismissal handling.
        dialogCallback?.onDismiss()
    }

    override fun onStart() {
        super.onStart()
        // For a screen 1080 px wide this gives 1080 × 0.9 = 972 px, and the height wraps the
        // content.
        val width =
            (resources.displayMetrics.widthPixels * DIALOG_WIDTH_PERCENT).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialogCallback?.onShow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A delivered bitmap hides the progress bar, is cached in barCodeBitmap and is shown at
        // once.
        viewModel.barCodeData.observe(this) { bitmap ->
            progressBar.isVisible = false
            barCodeBitmap = bitmap
            memberCodeImg.setImageBitmap(bitmap)
        }
        // A fetched code replaces the argument value. It updates the text and shows it when
        // non-empty.
        viewModel.memberCardData.observe(this) { code ->
            memberCode = code
            memberCodeText.text = code
            memberCodeText.isVisible = code.isNotEmpty()
        }
        // Shows the argument code for now; a later code from the view model overrides this through
        // the observer above.
        if (memberCode.isEmpty()) {
            memberCodeText.isVisible = false
        } else {
            memberCodeText.isVisible = true
            memberCodeText.text = memberCode
        }
        positiveBtn.text = positiveText

        if (ShopConfig.isMemberCardManagerEnabled()) {
            memberCodeTitle.text =
                requireContext().getString(R.string.bar_code_member_card_manager_title)
        } else {
            memberCodeTitle.text =
                requireContext().getString(R.string.bar_code_title)
        }
        // The manager entry appears only when the caller asked for it and the shop enables the
        // manager; both are required.
        if (arguments?.getBoolean("com.torlanix.extra.should.show_member_card_manager", false) == true &&
            ShopConfig.isMemberCardManagerEnabled()
        ) {
            managerEntry.isVisible = true
            ThemeColorManager.getInstance().applySecondaryButton(managerEntry)
        } else {
            managerEntry.isVisible = false
        }
        ThemeColorManager.getInstance().applySecondaryButton(positiveBtn)
        ThemeColorManager.getInstance().applyPrimaryButton(negativeBtn)

        memberCodeImg.setImageBitmap(barCodeBitmap)

        logoImg.setImageDrawable(
            ResourceFacade.getInstance().logoDrawable
        )

        // Rounded top corners only
        val drawable =
            GradientDrawable().apply {
                setColor(
                    ThemeColorManager.getInstance().getRegularWhiteColor(android.graphics.Color.WHITE)
                )
                // The radii come in x,y pairs for top-left, top-right, bottom-right and
                // bottom-left, so only the two top corners are rounded by 8 dp.
                cornerRadii =
                    floatArrayOf(
                        DisplayUnits.dpToPx(8f, context?.resources?.displayMetrics),
                        DisplayUnits.dpToPx(8f, context?.resources?.displayMetrics),
                        DisplayUnits.dpToPx(8f, context?.resources?.displayMetrics),
                        DisplayUnits.dpToPx(8f, context?.resources?.displayMetrics),
                        0f,
                        0f,
                        0f,
                        0f
                    )
            }
        bgTopView.background = drawable

        // A fetch starts only when back-in-stock is enabled and the manager is disabled; otherwise
        // the argument code stays in place.
        if (ShopConfig.backInStockFlags().isBackInStockEnabled &&
            !ShopConfig.isMemberCardManagerEnabled()
        ) {
            viewModel.getMemberCode()
        }
    }

    companion object {
        /**
         * The fraction of the screen width used for the dialog window in onStart.
         */
        const val DIALOG_WIDTH_PERCENT = 0.9
    }
}
