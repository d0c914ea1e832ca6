/*
 * Builds the phone-number verification screen used during third-party login. When the view is
 * created, it inflates the layout and builds a phone input presenter whose config carries the
 * country code from the third-party login handler. It then wraps the input container in a
 * PhoneNumberInputView, links presenter and view, starts the presenter and wires the next-step
 * button. The input view is then paused and resumed with the fragment, so onCreateView must run
 * before either callback.
 */
package com.torlanix.module.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.camera.core.q1_2

import com.torlanix.nineyirouter.routeargs.argsgen.LoginThirdPartyPhoneVerifyFragmentArgs

import coroutinejob.CoroutineJobFactory

import disposable.DisposableBag

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import login.R

import loginclick.LoginClickListener

import navargs.NavArgsLazy

import phoneinput.PhoneNumberInputConfig
import phoneinput.PhoneNumberInputModel
import phoneinput.PhoneNumberInputMvpView
import phoneinput.PhoneNumberInputPresenter
import phoneinput.PhoneNumberInputView

class LoginThirdPartyPhoneVerifyFragment : AbstractLoginFragment() {

    val viewScope = CoroutineScope(Dispatchers.Main + CoroutineJobFactory.create())
    /**
     * Resolved on first access; reading it when the fragment has no arguments bundle throws
     * IllegalStateException.
     */
    val navArgs by NavArgsLazy(LoginThirdPartyPhoneVerifyFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    lateinit var mPhoneNumberInputMvpView: PhoneNumberInputMvpView
    lateinit var mPhoneNumberInputPresenter: PhoneNumberInputModel

    override fun onPause() {
        super.onPause()
        // Uses the lateinit view set in onCreateView; calling this before the view exists throws.
        mPhoneNumberInputMvpView.pause()
    }

    override fun onResume() {
        super.onResume()
        mPhoneNumberInputMvpView.resume()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.login_thirdparty_phonecheck_fragment, container, false)
        val phoneNumberContainer: View? = view.findViewById(R.id.id_thirdparty_login_phone_number_input)
        // When no third-party login handler is set, the config gets -1 as its country code.
        mPhoneNumberInputPresenter = PhoneNumberInputPresenter(DisposableBag(),
                PhoneNumberInputConfig(AbstractLoginFragment.getThirdPartyLoginHolder().thirdPartyLoginHandler?.getCountryCode() ?: -1, view.context)
        )

        // The layout must contain the phone input container, because a missing view makes the
        // non-null assertion throw here.
        mPhoneNumberInputMvpView = PhoneNumberInputView(mPhoneNumberInputPresenter, phoneNumberContainer!!)
        mPhoneNumberInputPresenter.attachView(mPhoneNumberInputMvpView)
        mPhoneNumberInputPresenter.start()
        mPhoneNumberInputPresenter.setListener(q1_2(this))

        val button = view.findViewById<Button>(R.id.login_thirdparty_phoneverify_nextstep)
        button.setOnClickListener(LoginClickListener(this, 0))

        return view
    }
}
