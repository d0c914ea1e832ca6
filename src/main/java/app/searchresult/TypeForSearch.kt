/*
 * Pairs a type definition with its description; either may be null.
 */
package app.searchresult

data class TypeForSearch(val typeDef: String?, val typeDesc: String?)
