/*
 * Shows a list of offline-payment declarations with a progress bar, inside a fragment with an
 * action bar. onAttach builds the view model, and the later callbacks depend on it. onViewCreated
 * binds the declarations LiveData to the list adapter, sets loading, starts a cache-preferred load
 * in the view model's scope and binds progress to the progress bar. onDestroy cancels that scope.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration.offlinepay

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.views.ProgressBarView

import com.torlanix.R

import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import declaration.DeclarationListBinder
import declaration.DeclarationViewModelFactory
import declaration.DeclarationStore
import declaration.LoadDeclarationsTask
import declaration.OfflinePaymentDeclarationViewModel
import declaration.ProgressBinder
import declaration.DeclarationAdapter

/**
 * Custom offline payment declaration fragment.
 */
class CustomOfflinePaymentDeclarationFragment : ActionBarFragment() {

    /**
     * Set in onAttach and read in onViewCreated and onDestroy; reading it before onAttach runs
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: OfflinePaymentDeclarationViewModel

    /**
     * The safe cast means only a ContentFragmentHolderActivity host is told the content is loaded;
     * any other host is skipped.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? ContentFragmentHolderActivity)?.onContentLoaded()
    }

    override fun onDestroy() {
        // The view model comes from the factory's create call rather than a ViewModelProvider, so
        // cancelling its scope here is what stops a load that is still running.
        viewModel.viewModelScope.cancel()
        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val declarationStore = DeclarationStore()
        // A fresh view model is built on every attach from a new DeclarationStore, so declarations are
        // not kept across re-attachment.
        viewModel = DeclarationViewModelFactory(declarationStore).create(OfflinePaymentDeclarationViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(
            R.layout.custom_offline_pay_declaration_fragment,
            container,
            false,
        )
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the title message is shown again each time the fragment returns
        // to the foreground.
        showMessage(getString(R.string.shopping_cart_payment_description_title))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Declaration
        val recycler =
            view.findViewById<RecyclerView>(R.id.custom_offline_pay_declaration_recyclerview)
        val adapter = DeclarationAdapter()
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(view.context)

        // Observing with viewLifecycleOwner detaches the binder when the view is destroyed, even
        // though the view model lives until onDestroy.
        viewModel.declarations.observe(viewLifecycleOwner, DeclarationListBinder(adapter))
        viewModel.loading.postValue(true)
        // Loading is marked before the task starts; cachePreferred = true is passed to the task
        // along with the view model it fills.
        viewModel.viewModelScope.launch(block = LoadDeclarationsTask(cachePreferred = true, viewModel = viewModel))

        // Progresses
        val progressView =
            view.findViewById<ProgressBarView>(R.id.custom_offline_pay_declaration_progressbar)
        viewModel.progress.observe(viewLifecycleOwner, ProgressBinder(progressView))
    }
}
