/*
 * Hosts the member-card management screens in one activity: it places a root fragment in the
 * content frame and passes view-model state to handler objects. On creation it inflates the
 * binding and copies the carrier-code flag from the launch arguments into the card view model. It
 * then subscribes handlers to the loading, progress, result, error and forget states of two view
 * models that share one presenter. Back presses are routed by whichever fragment is in the content
 * frame. A companion helper toggles the progress bar and relies on the binding that onCreate sets.
 */
package com.torlanix.brivanor.v3.cardmanager

import com.torlanix.R

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer

import navigation.NavigationClickListener

import product.ToolbarActionBar

import app.brivanor.BrivaNorPreferences

import membercard.CancelDialogAction
import membercard.CardMessageHandler
import membercard.CouponErrorHandler
import membercard.CouponLoadRequest
import membercard.CouponRetryHandler
import membercard.CouponSelectorRequest
import membercard.MemberCardHostActivity
import membercard.MemberCardPresenter
import membercard.ProcessInterruptHandler
import com.torlanix.brivanor.v3.cardmanager.CardViewModelFactory

import dialog.DialogHelper

import com.torlanix.brivanor.v3.cardmanager.BindViewModelFactory

import databinding.MemberCardManagerBinding

import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetCardViewModel
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment

import androidx.navigation.NavArgsLazy

import app.navigation.FragmentSwitcher as FragmentTransactionBuilder

class MemberCardManagerActivity : NyBaseDrawerActivity(), MemberCardHostActivity {

    // Arguments are read from the launching intent's extras
    private val memberCardArgs: MemberCardManagerActivityArgs by NavArgsLazy(MemberCardManagerActivityArgs::class) {
        // The lazy block throws if either the intent or its extras are null, so a launch without
        // arguments fails on the first read.
        intent?.let { intent ->
            intent.extras ?: throw IllegalStateException("Activity $this has null extras")
        } ?: throw IllegalStateException("Activity $this has null intent")
    }

    /**
     * Assigned in onCreate, so setProgressVisible must not run earlier or lateinit access throws.
     */
    private lateinit var binding: MemberCardManagerBinding

    /**
     * Both view-model factories below receive this same presenter instance when they build their
     * view models.
     */
    private val presenter by lazy { MemberCardPresenter(BrivaNorPreferences(this)) }

    /**
     * Scoped to the activity by viewModels, so the instance outlives configuration changes and the
     * factory runs only when none exists yet.
     */
    private val cardViewModel: MemberCardManagerViewModel by viewModels { CardViewModelFactory(presenter) }
    private val forgetCardViewModel: ForgetCardViewModel by viewModels { BindViewModelFactory(presenter) }

    private val lifecycleHelper = ToolbarActionBar(this)
    private val toolbarHelper by lazy {
        lifecycleHelper.installOnToolbar()
    }

    override fun refreshNavigation() {
        // Replaces the drawer navigation with a close action handled by NavigationClickListener.
        setCloseNavigation(NavigationClickListener(this, 1))
    }

    override fun onBackPressed() {
        // Delegates instead of calling super, so the current fragment decides what back does.
        handleBackPress()
    }

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        binding = MemberCardManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = findViewById<Toolbar>(R.id.member_card_manager_toolbar)
        // This is the first read of memberCardArgs, so missing extras throw here, before any
        // observer is attached.
        cardViewModel.cardState.hasCarrierCode = memberCardArgs.hasCarrierCode
        setSupportActionBar(toolbar)
        with(cardViewModel) {
            // Each handler is built with this activity and is bound to its lifecycle, so it gets
            // updates only while the activity is started.
            loadingState().observe(
                this@MemberCardManagerActivity,
                Observer(
                    CardMessageHandler(
                        this@MemberCardManagerActivity,
                    ),
                ),
            )
            progressState.observe(
                this@MemberCardManagerActivity,
                Observer(CouponLoadRequest(this@MemberCardManagerActivity)),
            )

            // Inside the nested with, resultState, errorState and forgetState resolve on
            // forgetCardViewModel, the innermost receiver.
            with(forgetCardViewModel) {
                resultState().observe(
                    this@MemberCardManagerActivity,
                    Observer(
                        CouponSelectorRequest(
                            this@MemberCardManagerActivity,
                        ),
                    ),
                )
                errorState.observe(
                    this@MemberCardManagerActivity,
                    Observer(
                        CouponErrorHandler(
                            this@MemberCardManagerActivity,
                        ),
                    ),
                )
                forgetState.observe(
                    this@MemberCardManagerActivity,
                    Observer(
                        CouponRetryHandler(
                            this@MemberCardManagerActivity,
                        ),
                    ),
                )
            }
        }
        if (savedInstanceState == null) {
            val fragment = MemberCardManagerFragment()
            // The root fragment is placed only on first creation; on recreation the restored
            // fragment is kept. State loss is
            // tolerated, so this transaction can be dropped if state was already saved.
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commitAllowingStateLoss()
        }
    }

    // Pops the back stack back to the bind-card fragment
    fun openBindCardFragment() {
        val builder = FragmentTransactionBuilder()
        builder.mode = FragmentTransactionBuilder.Mode.PopStack
        builder.tag = "MemberBindCardFragment"
        builder.commit(this)
    }

    private fun handleBackPress() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        when {
            currentFragment is ForgetMemberCardFragment -> {
                // Back from the forget-card step returns to the bind-card fragment instead of
                // finishing the activity.
                openBindCardFragment()
            }
            currentFragment is VerifyCodeFragment -> {
                // The back press is consumed and only the dialog is shown; what happens next
                // depends on ProcessInterruptHandler or CancelDialogAction.
                val dialogContent = getString(R.string.forget_member_card_proccess_interrupt)
                DialogHelper.show(
                    activity = this,
                    title = dialogContent,
                    positiveButtonOnclickListener = ProcessInterruptHandler(this),
                    negativeAction = CancelDialogAction(),
                )
            }
            currentFragment is ForgottenMemberCardBindFragment -> {
                // Same interrupt dialog as the verify-code step, so both mid-process fragments
                // confirm before leaving.
                val dialogContent = getString(R.string.forget_member_card_proccess_interrupt)
                DialogHelper.show(
                    activity = this,
                    title = dialogContent,
                    positiveButtonOnclickListener = ProcessInterruptHandler(this),
                    negativeAction = CancelDialogAction(),
                )
            }
            else -> {
                // Any other fragment, including the root one or an empty container, gets the
                // default back behaviour.
                super.onBackPressed()
            }
        }
    }

    companion object {
        /**
         * Takes the activity explicitly because the companion has no instance of its own; it reads
         * the lateinit binding.
         */
        fun setProgressVisible(
            memberCardManagerActivity: MemberCardManagerActivity,
            isVisible: Boolean,
        ) {
            memberCardManagerActivity.binding.progressbar.visibility = if (isVisible) {
                View.VISIBLE
            } else {
                // GONE rather than INVISIBLE, so the hidden progress bar takes no layout space.
                View.GONE
            }
        }
    }
}
