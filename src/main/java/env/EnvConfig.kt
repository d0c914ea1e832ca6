package env

/** The backend hosts of one environment, as the QA environment switch applies them. */
data class EnvConfig(
    val apiHost: String,
    val webHost: String,
    val cdnHost: String,
    val ecHost: String,
    val memberHost: String,
    val paymentHost: String,
    val shopHost: String,
    val imageHost: String,
    val trackingHost: String,
    val serviceHost: String,
)
