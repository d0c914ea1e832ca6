/*
 * Shows the outcome of looking up one scanned barcode. The barcode comes from the navigation
 * arguments, and a ScanResultLoad coroutine runs in the view model's scope. The screen then draws
 * either a busy dialog or ScanResultContent from the view model's busy, found, text and scanning
 * values.
 */
package com.torlanix.scan

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.navArgs
import app.retail.status.BaseActivity as NyBaseActionBarActivity
import com.torlanix.base.router.args.ScanResultActivityArgs
import kotlinx.coroutines.launch
import com.torlanix.R
import scanner.ScanResultContent
import scanner.ScanResultFactory
import scanner.ScanResultLoad
import scanner.ScanResultRepository
import scanner.ScanResultViewModel

class ScanResultActivity : NyBaseActionBarActivity() {
    private val args by navArgs<ScanResultActivityArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel by viewModels<ScanResultViewModel>(factoryProducer = ScanResultViewModelFactory)
        // ScanResultLoad is passed as the coroutine body itself, so the load starts as soon as the
        // activity is created and is tied to the view model's lifetime rather than the activity's.
        viewModel.viewModelScope.launch(
            block = ScanResultLoad(false, null, viewModel = viewModel, barcode = args.barcode)
        )

        setContent {
            if (viewModel.isBusy.value) {
                // Keyed on Unit, the dialog is shown once when the busy branch enters composition
                // and dismissed when that branch leaves it, so the dialog never outlives the busy
                // state.
                DisposableEffect(Unit) {
                    val dialog = createSystemBusyDialog(this@ScanResultActivity).apply { show() }
                    onDispose { dialog.dismiss() }
                }
            } else {
                ScanResultContent(
                    isFound = viewModel.isFound.value,
                    title = viewModel.resultText.value,
                    isScanning = viewModel.isScanning.value
                )
            }
        }
    }

    companion object {
        private fun createSystemBusyDialog(activity: ScanResultActivity): AlertDialog {
            return AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.alert_system_busy))
                .setPositiveButton(activity.getString(R.string.ok)) { _, _ ->
                    
                }
                .create()
        }
    }

    /**
     * Each invoke builds a fresh factory with its own ScanResultRepository.
     */
    private object ScanResultViewModelFactory : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return ScanResultFactory(ScanResultRepository())
        }
    }
}
