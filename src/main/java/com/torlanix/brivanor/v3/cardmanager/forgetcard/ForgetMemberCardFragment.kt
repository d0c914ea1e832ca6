/*
 * Shows the forget-card screen: a disabled grey button, the phone number and detail rows read from
 * the activity-scoped MemberCardManagerViewModel, and dialogs driven by ForgetCardViewModel.
 * onViewCreated sets up the views first, then registers three observers on the view's lifecycle,
 * and only then asks the view model to load data, so what it reports arrives through those
 * observers. Progress results open a popup whose confirm action holds this fragment. State and
 * result values go to handler objects that are also given this fragment. dialPhoneNumber is public
 * and opens the dialer for a given number.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import com.torlanix.R
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import membercard.MemberCardDetailItemView
import membercard.MemberCardHostActivity
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import d9.ForgetCardConfirmAction
import d9.ForgetCardOperationHandler
import d9.ForgetCardResult
import f4.ToastUtils
import p7.ForgetMemberCardBinding
import app.theme.DisplayUnits

@StabilityInferred(parameters = 0)
class ForgetMemberCardFragment : ActionBarFragment() {

    private val memberCardViewModel: MemberCardManagerViewModel by activityViewModels()
    private val forgetCardViewModel: ForgetCardViewModel by activityViewModels()

    private lateinit var binding: ForgetMemberCardBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ForgetMemberCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val parent = requireActivity()
        if (parent is MemberCardHostActivity) {
            setTitle(getString(R.string.forget_member_card_title))
            parent.enableHomeMenu()
        }

        // The button starts disabled with a grey rounded background
        binding.sendVerifyCode.apply {
            isEnabled = false
            setTextColor(Color.WHITE)
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(Color.parseColor("#DDDDDD"))
                cornerRadius =
                    DisplayUnits.dpToPx(5F, binding.sendVerifyCode.resources.displayMetrics)
            }
        }

        // A null card info skips all of this, so the phone text and the container keep their
        // layout defaults.
        memberCardViewModel.getCardInfo(MembershipCardOperationType.ForgetCardCode)?.let { forgetCardInfo ->
            binding.cellphone.text = forgetCardInfo.cellphone

            val memberDetailInfoList =
                forgetCardInfo.items

            if (memberDetailInfoList.isEmpty()) {
                binding.memberInfoContainer.visibility = View.GONE
            } else {
                binding.memberInfoContainer.visibility = View.VISIBLE
                // Clears any children the container already holds, so it ends up with exactly one
                // row per item.
                binding.memberInfoContainer.removeAllViews()

                // With three items, only index 2 is marked as last. With one item, index 0 is
                // never marked, because the outer check excludes it.
                memberDetailInfoList.forEachIndexed { index, memberDetailInfo ->
                    val view = MemberCardDetailItemView(requireContext()).apply {
                        setData(memberDetailInfo.title, memberDetailInfo.value)
                    }

                    // 假如只有一項，不執行
                    if (index != 0) {
                        // 剩下最後一個 View 時，則執行
                        if (index == memberDetailInfoList.size - 1) {
                            view.markAsLast()
                        }
                    }

                    binding.memberInfoContainer.addView(view)
                }
            }
        }

        // Observers use viewLifecycleOwner, so they stop when the view is destroyed even if the
        // fragment survives.
        forgetCardViewModel.getProgress().observe(this.viewLifecycleOwner) { forgetCardResult ->
            showForgetCardDialog(forgetCardResult)
        }

        forgetCardViewModel.getState().observe(this.viewLifecycleOwner) { result ->
            ForgetCardStateHandler(fragment = this).invoke(result)
        }

        // resultLazy holds the LiveData lazily; reading value creates it on first access.
        forgetCardViewModel.resultLazy.value.observe(this.viewLifecycleOwner) { result ->
            ForgetCardOperationHandler(fragment = this).invoke(result)
        }

        // Runs after the three observers are registered.
        forgetCardViewModel.loadForgetCardData()
    }

    /**
     * A null message falls back to the system-busy string. With no negative action, the only
     * action set is the confirm action, which receives the dialog and the result.
     */
    private fun showForgetCardDialog(result: ForgetCardResult) {
        val dialog = NormalCustomPopup.newInstance(
            message = result.message ?: getString(R.string.alert_system_busy)
        )
        dialog.negativeAction = null
        dialog.positiveAction =
            ForgetCardConfirmAction(fragment = this, dialog = dialog, result = result)
        dialog.show(
            parentFragmentManager,
            "NormalCustomDialog"
        )
    }

    fun dialPhoneNumber(phoneNumber: String) {
        val context = requireContext()

        with(
            Intent(Intent.ACTION_DIAL).apply {
                // "0912345678" becomes "tel:0912345678", while "tel:0912345678" is parsed
                // unchanged.
                data = if (phoneNumber.toString().contains("tel:")) {
                    Uri.parse(phoneNumber.toString())
                } else {
                    Uri.parse("tel:$phoneNumber")
                }
            }
        ) {
            // ACTION_DIAL is sent only if some activity resolves it; otherwise a toast is shown,
            // so startActivity is never called without a handler.
            if (context.packageManager.resolveActivity(this, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                context.startActivity(this)
            } else {
                ToastUtils.showToast(context, context.getString(R.string.no_dialing_function_message))
            }
        }
    }
}
