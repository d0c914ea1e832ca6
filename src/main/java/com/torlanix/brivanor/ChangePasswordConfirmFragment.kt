/*
 * Shows the password-changed confirmation layout and sets the action bar message to the change
 * password title. Tapping the confirm button finishes the hosting activity. ARG_PASSWORD is the
 * bundle key under which the confirm route's builder stores the Password.
 */
package com.torlanix.brivanor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.torlanix.R
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment

/** Tells the member that the new password is set; OK closes the screen. */
class ChangePasswordConfirmFragment : RetrofitActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.brivanor_change_password_confirm_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showMessageRes(R.string.brivanor_change_password_title)
        // finish() closes the whole activity, not only this fragment, so any screen stacked in the
        // same activity closes with it.
        view.findViewById<Button>(R.id.id_btn_confirm).setOnClickListener { requireActivity().finish() }
    }

    companion object {
        /**
         * The route builder reads this constant when it composes its bundle, so the key stays the
         * same on both sides.
         */
        const val ARG_PASSWORD = "com.torlanix.brivanor.ChangePasswordConfirm.Password"
    }
}
