package scanresult

/** What a scanned barcode is: a product's code, a link, or something the shop cannot use. */
sealed class BarcodeResult {
    data class Product(val barcode: String) : BarcodeResult()
    data class Url(val url: String) : BarcodeResult()
    object Unknown : BarcodeResult()
}
