package app.retailstore.model

/**
 * The store that serves an address, as the backend arranged it, and how the request ended.
 */
data class DeliveryState(
    val returnCode: DeliveryReturnCode? = null,
    val locationId: Int? = null,
    val locationName: String? = null,
    val locationEnabled: Boolean = false,
)

/** The backend's return codes, in their order. */
enum class DeliveryReturnCode {
    API0001, API0002, API0003, API0004, API0005;

    companion object {
        fun from(code: String?): DeliveryReturnCode? = values().firstOrNull { it.name == code }
    }
}
