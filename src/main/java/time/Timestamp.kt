package time

/**
 * Value of the GraphQL TIMESTAMP custom scalar (CustomType.TIMESTAMP): epoch milliseconds, as the
 * custom type adapter registered for it decodes them.
 */
data class Timestamp(val timeLong: Long) {
    fun toEpochMillis(): Long = timeLong
}
