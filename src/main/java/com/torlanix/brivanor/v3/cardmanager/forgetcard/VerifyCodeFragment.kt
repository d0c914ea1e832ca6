/*
 * Runs the screen where a verification code is entered for a card-info operation. onViewCreated
 * shows the phone number, sets each button's starting state, starts a countdown, attaches listener
 * objects that receive this fragment, and observes five streams from the activity-scoped
 * VerifyCodeViewModel. Companion helpers switch buttons between a themed enabled look and a gray
 * disabled look. startCountdown restarts the shared countdown with other listeners and disables
 * resend and voice. Every helper reads the binding, so it may only be called after onCreateView.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import clicklisteners.NextStepClickListener
import clicklisteners.ResendClickListener
import clicklisteners.SmsNotReceiveClickListener
import clicklisteners.VoiceButtonClickListener
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import o2.NavigationTypeEnum
import o2.ShopConfig
import databinding.FragmentForgetMemberCardVerifyCodeBinding
import app.theme.showConfirmDialog
import membercard.MemberCardHostActivity
import com.torlanix.R
import app.theme.DisplayUnits
import app.theme.ThemeColorManager
import verifycode.CountdownFinishListener
import verifycode.CountdownTickListener
import verifycode.CountdownViewModel
import verifycode.ProgressObserver
import verifycode.VerifyCodeFinishListener
import verifycode.VerifyCodeTextWatcher
import verifycode.VerifyCodeTickListener
import verifycode.VoiceConfirmListener

/**
 * Code-entry step of the forgotten-card flow. Both timers run on a fragment-owned countdown model
 * and stop in onDestroyView.
 */
class VerifyCodeFragment : ActionBarFragment() {
    private lateinit var binding: FragmentForgetMemberCardVerifyCodeBinding
    /**
     * Activity-scoped, so this model is shared with other fragments of the same activity and
     * outlives this view.
     */
    private val cardViewModel: MemberCardManagerViewModel by activityViewModels()
    val verifyCodeViewModel: VerifyCodeViewModel by activityViewModels()
    /**
     * Built directly rather than through a ViewModel provider. Each fragment instance therefore
     * owns its own timer, and the timer is not kept across recreation.
     */
    private val countdownViewModel: CountdownViewModel by lazy { CountdownViewModel() }
    internal var resendEnabled = true
    /**
     * Cleared in onViewCreated when the My navigation type hides the voice button.
     */
    internal var voiceButtonVisible = true
    private var verifyChannel = VerifyCodeChannel.SMS

    internal enum class VerifyCodeChannel {
        SMS,
        Voice,
    }

    companion object {
        /**
         * Draws the disabled look in code: white text on a light gray rectangle. The 5 dp corner
         * radius is converted with the view's display metrics.
         */
        private fun setButtonDisabled(view: TextView) {
            view.isEnabled = false
            view.setTextColor(Color.WHITE)
            view.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(Color.parseColor("#DDDDDD"))
                cornerRadius = DisplayUnits.dpToPx(5f, view.resources.displayMetrics)
            }
        }

        /**
         * Re-enables the view and reapplies the theme's primary style, which replaces the gray
         * background drawn by setButtonDisabled.
         */
        private fun setButtonEnabled(view: TextView) {
            view.isEnabled = true
            ThemeColorManager.getInstance().applyPrimaryButton(view)
        }

        /**
         * Uses the same countdown model as the first timer, but passes CountdownTick and
         * CountdownFinish listeners and shows verifyCodeCountdownTimer instead of
         * smsCountdownTimer.
         */
        internal fun startCountdown(fragment: VerifyCodeFragment) {
            fragment.binding.verifyCodeCountdownTimer.visibility = View.VISIBLE
            setButtonDisabled(fragment.binding.resendVerifyCodeBtn)
            setButtonDisabled(fragment.binding.verifyCodeByVoiceBtn)
            fragment.countdownViewModel.startTimer(
                CountdownTickListener(fragment),
                CountdownFinishListener(fragment)
            )
        }
    }

    internal fun showVoiceConfirmDialog() {
        // The title is formatted with the phone number currently shown in binding.cellphone. The
        // positive action is a VoiceConfirmListener with index 0.
        showConfirmDialog(
            requireContext(),
            requireContext().getString(R.string.forget_member_card_verify_code_by_voice_popup_title, binding.cellphone.text),
            requireContext().getString(R.string.forget_member_card_verify_code_by_voice_popup_message),
            VoiceConfirmListener(this, 0), requireContext().getString(R.string.ok), null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentForgetMemberCardVerifyCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        // The title and action bar are only updated when the host is MemberCardHostActivity. Other
        // hosts skip this step.
        if (activity is MemberCardHostActivity) {
            showMessage(requireContext().getString(R.string.forget_member_card_title))
            activity.refreshActionBar()
        }

        // If there is no card info for ForgetCardCode, the cellphone text keeps whatever the
        // layout gives it.
        cardViewModel.getCardInfo(MembershipCardOperationType.ForgetCardCode)?.let {
            binding.cellphone.text = it.cellphone
        }

        when (NavigationTypeEnum.fromValue(ShopConfig.getNavigationType())) {
            NavigationTypeEnum.My -> {
                // GONE also removes the button's space from the layout. The flag records this
                // choice.
                binding.verifyCodeByVoiceBtn.visibility = View.GONE
                voiceButtonVisible = false
            }
            else -> {
                setButtonEnabled(binding.verifyCodeByVoiceBtn)
            }
        }
        binding.nextStepBtn.isEnabled = true
        ThemeColorManager.getInstance().applyPrimaryButton(binding.nextStepBtn)
        // Resend starts enabled even though the SMS countdown starts just below.
        setButtonEnabled(binding.resendVerifyCodeBtn)

        binding.smsCountdownTimer.visibility = View.VISIBLE
        // The first timer uses the VerifyCode tick and finish listeners, unlike the ones used in
        // startCountdown.
        countdownViewModel.startTimer(
            VerifyCodeTickListener(this), VerifyCodeFinishListener(this)
        )

        // Each listener gets this fragment and the index 1.
        binding.nextStepBtn.setOnClickListener(NextStepClickListener(this, 1))
        binding.smsNotReceiveBtn.setOnClickListener(SmsNotReceiveClickListener(this, 1))
        binding.resendVerifyCodeBtn.setOnClickListener(ResendClickListener(this, 1))
        binding.verifyCodeByVoiceBtn.setOnClickListener(VoiceButtonClickListener(this, 1))
        binding.verifyCodeField.addTextChangedListener(VerifyCodeTextWatcher(this))

        // Every observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and never updates a dead binding.
        verifyCodeViewModel.progressData().observe(
            viewLifecycleOwner, Observer(ProgressObserver(this))
        )
        verifyCodeViewModel.channelData.value.observe(
            viewLifecycleOwner, Observer(ChannelObserver(this))
        )
        verifyCodeViewModel.errorData().observe(
            viewLifecycleOwner, Observer(ErrorObserver(this))
        )
        verifyCodeViewModel.buttonData.value.observe(
            viewLifecycleOwner, Observer(ButtonObserver(this))
        )
        verifyCodeViewModel.timerData().observe(
            viewLifecycleOwner, Observer(TimerObserver(this))
        )
    }

    /**
     * The timer stops before super.onDestroyView so tick and finish callbacks do not touch the view
     * once it is destroyed.
     */
    override fun onDestroyView() {
        countdownViewModel.stopTimer()
        super.onDestroyView()
    }
}
