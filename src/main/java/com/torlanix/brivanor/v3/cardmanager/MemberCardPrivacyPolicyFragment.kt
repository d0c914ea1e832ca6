/*
 * Shows a member card privacy policy, received as a navigation argument, as HTML in a web view.
 */
package com.torlanix.brivanor.v3.cardmanager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.torlanix.base.router.args.MemberCardPrivacyPolicyArgs
import p7.MemberCardPrivacyPolicyBinding
import androidx.navigation.NavArgsLazy

class MemberCardPrivacyPolicyFragment : Fragment() {

    /**
     * Read lazily from the arguments bundle on first use in onViewCreated; a missing bundle throws
     * IllegalStateException.
     */
    private val args: MemberCardPrivacyPolicyArgs by NavArgsLazy(MemberCardPrivacyPolicyArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    lateinit var binding: MemberCardPrivacyPolicyBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MemberCardPrivacyPolicyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The policy text is loaded as UTF-8 HTML, with no base URL and no history URL.
        binding.webView.loadDataWithBaseURL(null, args.policyDescription, "text/html", "utf-8", null)
    }
}
