package app.data.bff.ixrorix

/**
 * The work a staff board detail shows: its picture and the staff member wearing it.
 */
data class IxroRixInfo(
    val image: String,
    val staffName: String,
    val brandName: String,
    val staffHeight: String,
)
