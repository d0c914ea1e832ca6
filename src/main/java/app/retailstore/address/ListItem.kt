/*
 * Row model shared by the address lists, with its payload in data.
 */
package app.retailstore.address

interface ListItem<T> {
    val data: T
}
