/*
 * Shows a full-screen popup ad dialog with a transparent background, driven by an activity-scoped
 * PopupAdViewModel. onCreateView inflates the binding and clears the observer flag. onStart
 * attaches LiveData observers once per view and hands the ad from the arguments to the view model.
 * onResume starts the view model's countdown and onPause cancels it. Every click dismisses the
 * dialog, and the close, countdown and image clicks also send an analytics event.
 */
package com.torlanix.popupad

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.analytics.AnalyticsFacade
import com.torlanix.R
import p7.DialogFragmentMainPageAdBinding
import ri.PopupAdViewModel

class PopupAd : DialogFragment() {

    /**
     * Assigned in onCreateView; reading binding before then throws.
     */
    private lateinit var _binding: DialogFragmentMainPageAdBinding
    private val binding: DialogFragmentMainPageAdBinding
        get() = _binding
    /**
     * Scoped to the activity, so the ad data and the countdown job outlive this dialog's view.
     */
    private val viewModel by activityViewModels<PopupAdViewModel>()
    /**
     * onStart can run again after onStop; this flag keeps observers and setPopupAd from being
     * added twice for the same view.
     */
    private var observersAttached = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogFragmentMainPageAdBinding.inflate(inflater, container, false)
        observersAttached = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Tapping the root outside the ad controls dismisses without an analytics event.
            root.setOnClickListener {
                dismiss()
            }

            closeBtn.setOnClickListener {
                trackCloseEvent()
                dismiss()
            }

            countdownLayout.setOnClickListener {
                trackCloseEvent()
                dismiss()
            }

            adImage.setOnClickListener {
                // An image click reports the image URL as its event label.
                trackPopupEvent(viewModel.popupAdWrapper.imageUrl)
                dismiss()
            }
        }
    }

    private fun trackCloseEvent() {
        // The label is null when the fragment has no context.
        val popupAdTrackLabel = context?.run {
            getString(R.string.fa_popup_ad_close, viewModel.popupAdWrapper.title)
        }
        trackPopupEvent(popupAdTrackLabel)
    }

    private fun trackPopupEvent(label: String?) {
        AnalyticsFacade.getInstance().trackEvent(
            context?.getString(R.string.fa_popup_ad),
            viewModel.popupAdWrapper.itemKey,
            label,
            context?.getString(R.string.fa_home),
            viewModel.popupAdWrapper.linkUrl,
            null
        )
    }

    override fun onPause() {
        super.onPause()
        with(viewModel) {
            // Cancelling on pause stops the countdown while the dialog is not in the foreground;
            // onResume asks the view model to start it again.
            countdownJob?.cancel(null)
            countdownJob = null
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.startCountdown()
    }

    override fun onStart() {
        super.onStart()

        with(dialog) {
            // Stretches the dialog window to fill the screen in both directions.
            this?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        if (!observersAttached) with(viewModel) {
            observersAttached = true
            imageUrl.observe(viewLifecycleOwner) {
                binding.countdownLayout.visibility = View.VISIBLE
            }

            manualCloseEvent.observe(viewLifecycleOwner) {
                binding.countdownLayout.visibility = View.GONE
            }

            countdownCloseEvent.observe(viewLifecycleOwner) {
                binding.countdownLayout.visibility = View.VISIBLE
            }

            countdownSecText.observe(viewLifecycleOwner) { visible ->
                binding.countdownSecText.visibility = if (visible) View.VISIBLE else View.GONE
            }

            countdownTime.observe(viewLifecycleOwner) { countdownTime ->
                binding.countdownTime.text = countdownTime?.toString()
            }

            dismissEvent.observe(viewLifecycleOwner) {
                dismiss()
            }

            // Without the ad argument the dialog dismisses itself at once.
            arguments?.getParcelable<PopupAdWrapper>(ARG_POPUP_AD_DATA)?.run {
                viewModel.setPopupAd(this)
            } ?: run {
                dismiss()
            }
        }
    }

    companion object {
        private const val ARG_POPUP_AD_DATA = "arg_popup_ad_data"
    }
}
