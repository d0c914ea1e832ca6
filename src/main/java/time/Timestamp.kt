package time

/**
 * Value of the GraphQL TIMESTAMP custom scalar (CustomType.TIMESTAMP), as the custom type adapter
 * registered for it decodes it.
 */
data class Timestamp(val epochMillis: Long) {
    fun toEpochMillis(): Long = epochMillis
}
