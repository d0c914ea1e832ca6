/*
 * Two store kinds, each carrying a string value equal to its own name.
 */
package app.retail.status

enum class RetailStoreType(val value: String) {
    PxRetailStore("PxRetailStore"), None("None");

    companion object
}
