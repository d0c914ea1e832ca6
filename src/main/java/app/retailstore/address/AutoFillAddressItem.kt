/*
 * Autocomplete row whose data is the suggested address text.
 */
package app.retailstore.address

data class AutoFillAddressItem(override val data: String) : ListItem<String>
