package app.core

/**
 * Hosts of the ref-scheme links that third-party payments return through (see PageTarget and
 * IntentTargetHelper); DeepLinkActivity marks such links as a pay return.
 */
object LinePayPredicate : (String) -> Boolean {
    override fun invoke(host: String) = host == "LinePayConfirm" || host == "LinePayCancel"
}

object JkoPayPredicate : (String) -> Boolean {
    override fun invoke(host: String) = host == "JKOPay"
}

object GaldaTecPredicate : (String) -> Boolean {
    override fun invoke(host: String) = host == "GaldaTecConfirm" || host == "GaldaTecCancel"
}

object PayChannelReturnPredicate : (String) -> Boolean {
    override fun invoke(host: String) = host == "PayChannelReturn"
}
