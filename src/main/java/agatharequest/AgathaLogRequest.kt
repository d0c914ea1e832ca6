package agatharequest

/** One upload of stored logs: the events (each as JSON) and the device they were made on. */
class AgathaLogRequest(val events: List<String>, val device: AgathaDeviceInfo)

class AgathaDeviceInfo(
    val deviceId: String,
    val appVersion: String,
    val osVersion: String,
    val model: String,
    val brand: String,
    val manufacturer: String,
    val sdkVersion: Int,
    val locale: String,
    val timeZone: String,
    val network: String,
)
