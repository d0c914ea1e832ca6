/*
 * Names a route argument's type: resolve keeps a given name or infers one from the value's text,
 * and isNullable is false only for the four primitive names.
 */
package com.torlanix.nineyirouter.routeargs

/** The type of a RouteArgument, given by name or, without one, read from its value. */
internal class ArgumentTypeResolver private constructor(private val type: String) {
    val isNullable: Boolean
        get() = type !in PRIMITIVES

    fun typeName(): String = type

    companion object {
        private val PRIMITIVES = setOf("integer", "long", "float", "boolean")

        /**
         * Checks run narrowest first: "7" is integer, "3000000000" overflows Int and is long, and
         * "1.5" is float. A given type is kept even if unknown, and it then counts as nullable.
         */
        fun resolve(type: String?, value: String?): ArgumentTypeResolver = ArgumentTypeResolver(
            type ?: when {
                value == null -> "string"
                value == "true" || value == "false" -> "boolean"
                value.toIntOrNull() != null -> "integer"
                value.toLongOrNull() != null -> "long"
                value.toFloatOrNull() != null -> "float"
                else -> "string"
            }
        )
    }
}
