package jsevent

/** A tracking event the pay page sends: its type and its data, as JSON text. */
data class EventData(val type: String, val data: String? = null)
