/*
 * Shows the change-password form, with fields for the current and new password, the member's phone
 * number and hints about password rules, and reacts to five LiveData streams from
 * ChangePasswordViewModel. The next button sends both entered values to the view model. The
 * outcome comes back through errorState or formState rather than as a return value. An error
 * either marks one field or opens a dialog whose OK button may navigate elsewhere. A valid form
 * navigates to the confirmation screen, carrying both passwords.
 */
package com.torlanix.brivanor

import com.torlanix.R
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.base.views.custom.CustomInputTextLayout
import h3.AppModuleRegistry
import l8.ChangePasswordViewModel
import l8.ChangePasswordViewModelFactory
import l8.LoginApiProvider
import o2.ShopConfig
import app.theme.ThemeColorManager

@StabilityInferred(parameters = 0)
class BrivaNorChangePasswordFragment : RetrofitActionBarFragment() {

    /**
     * The factory builds the view model with a new LoginApiProvider. Because viewModels keeps the
     * same instance across configuration changes, onCreate can tell a first start from a
     * recreation by looking at loadState.
     */
    private val viewModel: ChangePasswordViewModel by viewModels { ChangePasswordViewModelFactory(LoginApiProvider()) }

    private lateinit var mActivity: FragmentActivity
    private lateinit var passwdLengthRule: TextView
    private lateinit var passwdRulesDescription: TextView
    private lateinit var mEtNewPasswd: CustomInputTextLayout
    private lateinit var mEtOriginPasswd: CustomInputTextLayout
    private lateinit var progressMask: View

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = requireActivity()
        // Sets this on the host activity's window so the keyboard opens at once and the window
        // pans instead of resizing.
        mActivity.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the initial load only while loadState has no value. After a recreation the kept
        // view model already has one, so the load is not repeated.
        if (viewModel.loadState.value == null) {
            viewModel.onFragmentCreated(true, ShopConfig.getShopId())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.brivanor_change_password_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showMessageRes(R.string.brivanor_change_password_title)

        passwdLengthRule = view.findViewById(R.id.passwd_length_rule)
        // Hides the rule first, so any value that is not a LoadState leaves it hidden. A finished
        // load fills the format string with its bounds; minLength 8 and maxLength 20 pass 8 and
        // 20.
        viewModel.loadState.observe(viewLifecycleOwner) {
            passwdLengthRule.isGone = true
            (it as? LoadState)?.let {
                when (it.isLoading) {
                    true -> {
                        passwdLengthRule.isGone = true
                    }
                    false -> {
                        passwdLengthRule.isVisible = true
                        passwdLengthRule.text = getString(R.string.identity_verify_passwd_length_rule, it.minLength, it.maxLength)
                    }
                }
            }
        }

        passwdRulesDescription = view.findViewById(R.id.passwd_rules_description)
        // Any non-null List, even an empty one, shows the same fixed rule text; the list's items
        // are never displayed.
        viewModel.passwdRules.observe(viewLifecycleOwner) {
            passwdRulesDescription.isGone = true
            (it as? List<*>)?.let {
                passwdRulesDescription.isVisible = true
                passwdRulesDescription.text = getString(R.string.identity_verify_passwd_content_rule)
            }
        }

        val phoneTxt = view.findViewById<TextView>(R.id.id_tv_phone)
        // Both password fields get the same password and default styling and have their hint
        // cleared.
        mEtNewPasswd = view.findViewById<CustomInputTextLayout>(R.id.id_et_new_passwd).apply {
            applyPasswordStyle()
            applyDefaultStyle()
            setHint(null)
        }
        mEtOriginPasswd = view.findViewById<CustomInputTextLayout>(R.id.id_et_orig_passwd).apply {
            applyPasswordStyle()
            applyDefaultStyle()
            setHint(null)
        }
        view.findViewById<Button>(R.id.id_btn_next).apply {
            ThemeColorManager.getInstance().applyPrimaryButton(this)
        }.also { nextButton ->
            nextButton.setOnClickListener {
                // Reads both fields when clicked, so the values submitted are whatever is typed at
                // that moment.
                viewModel.submit(Password(mEtOriginPasswd.text, mEtNewPasswd.text))
            }
        }
        // Fills the format string with the member's country code and phone number, fetched from
        // AppModuleRegistry.
        phoneTxt.text = getString(
            R.string.phone_number_with_country_code_format,
            AppModuleRegistry.getInstance().getMemberInfo().getCountryCode(),
            AppModuleRegistry.getInstance().getMemberInfo().getPhoneNumber()
        )
        progressMask = view.findViewById(R.id.id_inc_progress_mask)

        // Moves focus to the current-password field, so the keyboard requested in onAttach opens
        // on it.
        mEtNewPasswd.input.clearFocus()
        mEtOriginPasswd.input.requestFocus()

        // Only Loading and Idle change the mask; any other state leaves its visibility as it was.
        viewModel.submitState.observe(viewLifecycleOwner) {
            when (it) {
                is SubmitState.Loading -> {
                    progressMask.visibility = View.VISIBLE
                }
                is SubmitState.Idle -> {
                    progressMask.visibility = View.GONE
                }
            }
        }

        // Field errors pass the message to showLayoutError, where a null message clears the error.
        // For MessageDialog, the errorDetail branch runs only after OK is pressed.
        viewModel.errorState.observe(viewLifecycleOwner) {
            (it as? ChangePasswordViewModel.ErrorState)?.let { s ->
                when (s.errorType) {
                    ChangePasswordViewModel.ErrorType.OrigPassword -> {
                        showLayoutError(mEtOriginPasswd, s.message)
                    }
                    ChangePasswordViewModel.ErrorType.NewPassword -> {
                        showLayoutError(mEtNewPasswd, s.message)
                    }
                    ChangePasswordViewModel.ErrorType.MessageDialog -> {
                        showMessageDialog(s.message) {
                            when (s.errorDetail) {
                                ChangePasswordViewModel.ErrorDetail.ToOwner -> {
                                    navigator {
                                        navigate(it, OwnerBrivaNorFragmentRouterBuilder().build())
                                    }
                                }
                                ChangePasswordViewModel.ErrorDetail.ToPay -> {
                                    navigator {
                                        navigate(it, CreditCardListFragmentRouterBuilder().build())
                                    }
                                }
                                // Stay only closes the dialog and keeps the user on this form.
                                ChangePasswordViewModel.ErrorDetail.Stay -> {
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only a valid result navigates, with a new Password built from its two values; an invalid
        // result does nothing here.
        viewModel.formState.observe(viewLifecycleOwner) {
            (it as? ChangePasswordViewModel.FormState)?.let { changePasswordResult ->
                if (changePasswordResult.isValid) {
                    val passwd = changePasswordResult.password
                    navigator {
                        navigate(
                            it,
                            ChangePasswordConfirmFragmentRouterBuilder(
                                Password(
                                    passwd.origPassword,
                                    passwd.newPassword
                                )
                            ).build()
                        )
                    }
                }
            }
        }
    }

    /**
     * doOnDismiss runs only from the positive button; closing the dialog by back press or an
     * outside tap skips it.
     */
    private fun showMessageDialog(message: String, doOnDismiss: () -> Unit) {
        AlertDialog.Builder(mActivity)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ -> doOnDismiss() }
            .show()
    }

    /**
     * A non-null message turns the error on and sets its text; null turns the error off. Both
     * changes are made inside updateState.
     */
    private fun showLayoutError(layout: CustomInputTextLayout, s: String?) = layout.updateState { inputLayout ->
        s?.let {
            inputLayout.setErrorEnable(true)
            inputLayout.setError(s)
        } ?: inputLayout.setErrorEnable(false)
    }
}
