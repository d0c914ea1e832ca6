package agathalog

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One stored log event, with the device it was made on; events of one batch share a guid. */
@Entity
data class AgathaLog(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val guid: String,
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
    /** The event, as JSON. */
    val event: String,
)
