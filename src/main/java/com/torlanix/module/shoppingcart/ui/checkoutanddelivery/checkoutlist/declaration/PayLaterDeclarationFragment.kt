/*
 * Shows a declaration text with tappable links, built from navigation arguments. On every start
 * the fragment sets its title, and it tells a ContentFragmentHolderActivity host that content has
 * loaded.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavArgsLazy
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.args.PayLaterDeclarationFragmentArgs
import com.torlanix.base.views.appcompat.ActionBarFragment
import declarationtext.DeclarationTextHelper
import com.torlanix.R

class PayLaterDeclarationFragment : ActionBarFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = this.activity
        if (activity is ContentFragmentHolderActivity) {
            activity.onContentLoaded()
        }
    }

    /**
     * The arguments are parsed on first use. Without an arguments bundle this throws
     * IllegalStateException, so the fragment must be opened with navigation arguments before
     * onCreateView runs.
     */
    private val argsLazy by NavArgsLazy(PayLaterDeclarationFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.aftee_declaration_fragment, container, false)
        val tvDeclaration = view.findViewById<TextView>(R.id.afteeDeclaration)
        tvDeclaration.text = DeclarationTextHelper.createDeclarationText(tvDeclaration.context, argsLazy.declaration).append("\n\n")
        // Without this movement method, clickable spans in the declaration text would not react to
        // taps.
        tvDeclaration.movementMethod = LinkMovementMethod.getInstance()
        return view
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only when the fragment is first created, so the title is set
        // again each time it becomes visible.
        showMessage(getString(R.string.shoppingcart_declaration_title))
    }
}
