/*
 * Declares an event type with no state, carried by the event LiveData.
 */
package app.retailstore.map

class RetailStoreEvent
