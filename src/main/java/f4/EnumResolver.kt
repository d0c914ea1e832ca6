package f4

/** Turns a name from server data into an enum constant. */
object EnumResolver {
    /** The constant of [values] named exactly [name]; null for null or any other name. */
    @JvmStatic
    fun <T : Enum<T>> resolve(name: String?, values: Array<T>): T? = values.firstOrNull { it.name == name }
}
