package scanner

import androidx.lifecycle.Observer
import a4.RouteComposer
import com.torlanix.base.router.args.ScanResultActivityArgs
import com.torlanix.nineyirouter.RouteLookup
import com.torlanix.scan.BarcodeScannerActivity
import scanresult.BarcodeResult

/**
 * Acts on a scan: a product's code opens the scan result page (which looks the product up; request
 * code 9999 closes the scanner once it is done), a link opens where it leads, anything else is told.
 */
class BarcodeResultHandler(private val activity: BarcodeScannerActivity) : Observer<BarcodeResult> {
    override fun onChanged(value: BarcodeResult) {
        when (value) {
            is BarcodeResult.Product -> RouteComposer.compose(
                "com.torlanix.base.router.args.ScanResultActivity", ScanResultActivityArgs(value.barcode).toBundle(),
            ).apply { requestCode = 9999 }.navigate(activity)
            is BarcodeResult.Url -> RouteLookup.lookup(value.url).navigate(activity)
            BarcodeResult.Unknown -> BarcodeScannerActivity.showCannotRecognizeDialog(activity)
        }
    }
}
